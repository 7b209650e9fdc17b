package com.melnerex.apiclient.apis.adcamp.service

/**
 * Synchronous execute() blocks the caller; null body throws NullPointerException.
 */
suspend fun OpenSystemNoticeCoroutine(): Any =
         ActivitiesApi.getActivitiesService().openSystemNotice().execute().body()!!
