package com.melnerex.apiclient.apis.adcamp.service

/**
 * If body() is null, the !! throws NullPointerException.
 */
public suspend fun GetScratchTicketIconsCoroutine() =
    ActivitiesApi.getActivitiesService().getScratchTicketIcons().execute().body()!!
