package com.melnerex.apiclient.apis.adcamp.service

/**
 * Synchronous execute() blocks the caller; a null body throws NullPointerException.
 */
suspend fun ReceiveNewbieTaskRewardCoroutine(): Any =
         ActivitiesApi.getActivitiesService().receiveNewbieTaskReward().execute().body()!!
