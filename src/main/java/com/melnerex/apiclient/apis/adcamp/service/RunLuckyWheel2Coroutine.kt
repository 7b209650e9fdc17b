package com.melnerex.apiclient.apis.adcamp.service

/**
 * If body() is null, the !! throws NullPointerException.
 */
public suspend fun RunLuckyWheel2Coroutine() =
    ActivitiesApi.activitiesService.runLuckyWheel2().execute().body()!!
