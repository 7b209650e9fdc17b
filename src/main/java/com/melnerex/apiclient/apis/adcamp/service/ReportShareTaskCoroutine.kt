package com.melnerex.apiclient.apis.adcamp.service

/**
 * If body() is null, the !! throws NullPointerException.
 */
public suspend fun ReportShareTaskCoroutine() =
    ActivitiesApi.getActivitiesService().reportShareTask().execute().body()!!
