package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq

/**
 * If body() is null, the !! throws NullPointerException.
 */
public suspend fun RunLuckyWheelCoroutine(req: RunLuckyWheelReq) =
    ActivitiesApi.getActivitiesService().runLuckyWheel(req).execute().body()!!
