package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginOutCoroutine {

    /**
     * Executes on the IO dispatcher; a missing response body throws NullPointerException.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { AccountApi.accountService.loginOut().execute().body()!! }

}
