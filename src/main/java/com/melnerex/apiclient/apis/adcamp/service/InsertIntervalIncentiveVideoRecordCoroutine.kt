package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocks the calling thread; throws if the response body is absent.
 */
suspend fun insertIntervalIncentiveVideoRecord() =
    ActivitiesApi.getActivitiesService().insertIntervalIncentiveVideoRecord().execute().body()!!
