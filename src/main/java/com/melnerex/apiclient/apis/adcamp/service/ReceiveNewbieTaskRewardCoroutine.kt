package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; a null body throws NullPointerException.
 */
suspend fun ReceiveNewbieTaskRewardCoroutine(): Any =
         withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().receiveNewbieTaskReward().execute().body()!! }
