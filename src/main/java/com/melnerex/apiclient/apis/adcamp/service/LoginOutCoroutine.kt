package com.melnerex.apiclient.apis.adcamp.service

class LoginOutCoroutine {

    /**
     * Executes synchronously; a missing response body throws NullPointerException.
     */
    suspend operator fun invoke() = AccountApi.accountService.loginOut().execute().body()!!

}
