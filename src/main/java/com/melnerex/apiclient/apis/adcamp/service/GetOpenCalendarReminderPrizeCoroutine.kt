package com.melnerex.apiclient.apis.adcamp.service

/**
 * If body() is null, the !! throws NullPointerException.
 */
public suspend fun GetOpenCalendarReminderPrizeCoroutine() =
    ActivitiesApi.getActivitiesService().getOpenCalendarReminderPrize().execute().body()!!
