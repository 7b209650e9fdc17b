package com.melnerex.apiclient.apis.adcamp.service

/**
 * Blocks via execute() instead of suspending; null body throws NullPointerException.
 */
suspend fun LuckyWheelPrizeHorseraceLampsCoroutine(): Any =
         ActivitiesApi.getActivitiesService().getLuckyWheelPrizeHorseraceLamps().execute().body()!!
