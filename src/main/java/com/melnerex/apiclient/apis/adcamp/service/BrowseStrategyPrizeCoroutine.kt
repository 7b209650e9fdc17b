package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; a null body throws NullPointerException rather than reaching
 * the caller.
 */
suspend fun getBrowseStrategyPrize() =
    withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().getBrowseStrategyPrize().execute().body()!! }
