package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocks the calling thread; throws when the response body is null instead of returning null.
 */
suspend fun getAppMarketCommentPrize() = ActivitiesApi.getActivitiesService().getAppMarketCommentPrize().execute().body()!!
