package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the call on the IO dispatcher; a null body, as on an error status, throws
 * NullPointerException here.
 */
suspend fun getTodayTask() = withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().getTodayTask().execute().body()!! }
