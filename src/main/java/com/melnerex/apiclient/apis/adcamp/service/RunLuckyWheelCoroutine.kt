/*
 * Sends the given lucky-wheel request through a blocking call on Dispatchers.IO and returns the
 * body with an inferred type. A null body throws NullPointerException.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun RunLuckyWheelCoroutine(req: RunLuckyWheelReq) =
    withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().runLuckyWheel(req).execute().body()!! }
