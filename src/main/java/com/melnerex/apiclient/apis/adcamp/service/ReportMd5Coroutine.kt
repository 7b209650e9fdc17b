package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocking execute on the caller's thread; the `!!` throws when the body is null.
 */
suspend fun ReportMd5Coroutine(req:String) = AccountApi.accountService.reportMD5(req).execute().body()!!
