package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the call on the IO dispatcher; throws when the response body is null instead of returning
 * null.
 */
suspend fun getAppMarketCommentPrize() = withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().getAppMarketCommentPrize().execute().body()!! }
