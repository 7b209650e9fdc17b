package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocks the caller during execute(); a null body from a non-2xx response throws.
 */
suspend fun AccountApi.GetUserBaseInfoSuspend(): Any{

    val call = accountService.getUserBaseInfo()
    return call.execute().body()!!
}
