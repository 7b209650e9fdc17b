package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.GetSmsReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; the `!!` throws when the body is null.
 */
suspend fun GetSmsCoroutine(req: GetSmsReq) = withContext(Dispatchers.IO) { AccountApi.accountService.getSms(req).execute().body()!! }
