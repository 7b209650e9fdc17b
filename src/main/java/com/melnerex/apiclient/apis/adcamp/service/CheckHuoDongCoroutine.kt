package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocking execute on the caller's thread; the `!!` throws when the body is null.
 */
suspend fun CheckHuoDongCoroutine() = AccountApi.accountService.checkHuoDong().execute().body()!!
