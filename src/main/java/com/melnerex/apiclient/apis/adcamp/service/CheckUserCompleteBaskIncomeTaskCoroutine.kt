/*
 * Calls the bask-income task check synchronously inside the IO dispatcher and returns its body.
 * The !! turns a missing body, such as on an error status, into a NullPointerException.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun CheckUserCompleteBaskIncomeTaskCoroutine(): BaseRsp<CheckUserCompleteBaskIncomeTaskRsp> {
    return withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().checkUserCompleteBaskIncomeTask().execute().body()!! }
}
