package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the call on the IO dispatcher; throws if the response body is absent.
 */
suspend fun insertIntervalIncentiveVideoRecord() =
    withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().insertIntervalIncentiveVideoRecord().execute().body()!! }
