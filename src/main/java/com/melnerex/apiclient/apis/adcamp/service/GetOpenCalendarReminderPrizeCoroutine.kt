/*
 * Requests the calendar-reminder prize on Dispatchers.IO with a blocking execute, and the !!
 * throws if the body is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun GetOpenCalendarReminderPrizeCoroutine() =
    withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().getOpenCalendarReminderPrize().execute().body()!! }
