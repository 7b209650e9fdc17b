package com.melnerex.apiclient.apis.adcamp.service

/**
 * If body() is null, the !! throws NullPointerException.
 */
public suspend fun GetMyApprenticeRankListCoroutine() =
    ActivitiesApi.getActivitiesService().getMyApprenticeRankList().execute().body()!!
