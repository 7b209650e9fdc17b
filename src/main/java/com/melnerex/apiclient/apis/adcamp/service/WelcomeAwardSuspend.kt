package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

/**
 * Blocks the caller during execute(); a null body from a non-2xx response throws.
 */
suspend fun AccountApi.WelcomeAwardSuspend(): BaseRsp<Any>{

    val call = accountService.welcomeAward()
    return call.execute().body()!!
}
