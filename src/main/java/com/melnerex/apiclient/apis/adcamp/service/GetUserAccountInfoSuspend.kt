package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; a null body from a non-2xx response throws.
 */
suspend fun AccountApi.GetUserAccountInfoSuspend(): Any{

    val call = accountService.getUserAccountInfo()
    return withContext(Dispatchers.IO) { call.execute().body()!! }
}
