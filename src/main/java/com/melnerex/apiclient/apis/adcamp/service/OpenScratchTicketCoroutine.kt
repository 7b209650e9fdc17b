package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq

/**
 * Runs the call synchronously on the calling thread despite suspend; a null body throws
 * NullPointerException.
 */
suspend fun OpenScratchTicketCoroutine(req: OpenScratchTicketReq): Any =
         ActivitiesApi.getActivitiesService().openScratchTicket(req).execute().body()!!
