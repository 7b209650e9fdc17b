package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocks the caller via execute(); a null response body throws NullPointerException.
 */
suspend fun LuckyWheel2UserInfoCoroutine(): Any =
         ActivitiesApi.getActivitiesService().getLuckyWheel2UserInfo().execute().body()!!
