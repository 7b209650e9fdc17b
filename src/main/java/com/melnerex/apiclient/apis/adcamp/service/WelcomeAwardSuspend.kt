package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; a null body from a non-2xx response throws.
 */
suspend fun AccountApi.WelcomeAwardSuspend(): BaseRsp<Any>{

    val call = accountService.welcomeAward()
    return withContext(Dispatchers.IO) { call.execute().body()!! }
}
