package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher; the !! turns a missing body into a thrown exception.
 */
suspend fun getBoxNumber() = withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().getBoxNumber().execute().body()!! }
