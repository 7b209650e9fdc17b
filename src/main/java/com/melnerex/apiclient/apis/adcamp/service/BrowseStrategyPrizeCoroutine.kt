package com.melnerex.apiclient.apis.adcamp.service

/**
 * Synchronous execute; a null body throws NullPointerException rather than reaching the caller.
 */
suspend fun getBrowseStrategyPrize() =
    ActivitiesApi.getActivitiesService().getBrowseStrategyPrize().execute().body()!!
