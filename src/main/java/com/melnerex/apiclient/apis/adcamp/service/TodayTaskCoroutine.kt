package com.melnerex.apiclient.apis.adcamp.service

/**
 * Synchronous call; a null body, as on an error status, throws NullPointerException here.
 */
suspend fun getTodayTask() = ActivitiesApi.getActivitiesService().getTodayTask().execute().body()!!
