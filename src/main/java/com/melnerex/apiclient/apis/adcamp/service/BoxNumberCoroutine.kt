package com.melnerex.apiclient.apis.adcamp.service

/**
 * Runs on the caller's thread; the !! turns a missing body into a thrown exception.
 */
suspend fun getBoxNumber() = ActivitiesApi.getActivitiesService().getBoxNumber().execute().body()!!
