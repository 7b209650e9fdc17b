/*
 * Performs the newbie-task check as a blocking Retrofit call on the IO dispatcher. A null body, as
 * on a non-2xx status, throws NullPointerException through the !!.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun CheckNewbieTaskCompletedCoroutine(): BaseRsp<CheckNewbieTaskCompletedRsp> {
    return withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().checkNewbieTaskCompleted().execute().body()!! }
}
