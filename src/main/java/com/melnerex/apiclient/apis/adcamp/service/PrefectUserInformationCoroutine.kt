package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.UserInformationReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; the `!!` throws when the body is null.
 */
suspend fun PrefectUserInformationCoroutine(req:UserInformationReq) = withContext(Dispatchers.IO) { AccountApi.accountService.prefectUserInformation(req).execute().body()!! }
