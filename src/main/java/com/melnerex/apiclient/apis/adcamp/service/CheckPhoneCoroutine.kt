package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.GetSmsReq

/**
 * Blocking execute on the caller's thread; the `!!` throws when the body is null.
 */
suspend fun CheckPhoneCoroutine(req:GetSmsReq) = AccountApi.accountService.checkPhone(req).execute().body()!!
