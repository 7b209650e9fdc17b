package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; a null body from a non-2xx response throws.
 */
suspend fun AccountApi.GetTodayUserEarnMoneySuspend(): Any{

    val call = accountService.getTodayUserEarnMoney()
    return withContext(Dispatchers.IO) { call.execute().body()!! }
}
