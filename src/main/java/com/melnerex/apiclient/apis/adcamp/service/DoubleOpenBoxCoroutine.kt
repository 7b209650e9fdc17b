/*
 * Runs the double-open-box request blocking on Dispatchers.IO and returns the body, throwing
 * NullPointerException via the !! when it is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun DoubleOpenBoxCoroutine(): BaseRsp<DoubleOpenBoxRsp> {
    return withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().doubleOpenBox().execute().body()!! }
}
