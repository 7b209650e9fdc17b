package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; a null response body throws NullPointerException.
 */
suspend fun LuckyWheel2UserInfoCoroutine(): Any =
         withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().getLuckyWheel2UserInfo().execute().body()!! }
