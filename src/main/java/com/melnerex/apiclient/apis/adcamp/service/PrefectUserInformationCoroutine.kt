package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.UserInformationReq

/**
 * Blocking execute on the caller's thread; the `!!` throws when the body is null.
 */
suspend fun PrefectUserInformationCoroutine(req:UserInformationReq) = AccountApi.accountService.prefectUserInformation(req).execute().body()!!
