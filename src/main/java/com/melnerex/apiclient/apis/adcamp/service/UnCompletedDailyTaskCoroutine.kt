package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocks until done; throws when the server response carries no parsed body.
 */
suspend fun getUnCompletedDailyTask() =
    ActivitiesApi.getActivitiesService().getUnCompletedDailyTask().execute().body()!!
