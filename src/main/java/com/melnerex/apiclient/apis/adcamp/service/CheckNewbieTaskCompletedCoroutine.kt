package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp

/**
 * Returns the response body; if body() is null, the !! throws NullPointerException to the caller.
 */
public suspend fun CheckNewbieTaskCompletedCoroutine(): BaseRsp<CheckNewbieTaskCompletedRsp> {
    return ActivitiesApi.getActivitiesService().checkNewbieTaskCompleted().execute().body()!!
}
