package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocks the caller during execute(); a null body from a non-2xx response throws.
 */
suspend fun AccountApi.GetTodayUserEarnMoneySuspend(): Any{

    val call = accountService.getTodayUserEarnMoney()
    return call.execute().body()!!
}
