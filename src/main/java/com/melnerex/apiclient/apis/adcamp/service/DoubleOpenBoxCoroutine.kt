package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp

/**
 * A null body makes !! throw NullPointerException here.
 */
public suspend fun DoubleOpenBoxCoroutine(): BaseRsp<DoubleOpenBoxRsp> {
    return ActivitiesApi.getActivitiesService().doubleOpenBox().execute().body()!!
}
