package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher; throws when the server response carries no parsed body.
 */
suspend fun getUnCompletedDailyTask() =
    withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().getUnCompletedDailyTask().execute().body()!! }
