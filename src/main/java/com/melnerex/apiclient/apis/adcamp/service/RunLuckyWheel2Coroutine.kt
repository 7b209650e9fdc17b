package com.melnerex.apiclient.apis.adcamp.service

/**
 * If body() is null, the !! throws NullPointerException.
 */
public suspend fun RunLuckyWheel2Coroutine() =
    ActivitiesApi.getActivitiesService().runLuckyWheel2().execute().body()!!
