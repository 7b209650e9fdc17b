package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the call on the IO dispatcher; a null body throws
 * NullPointerException.
 */
suspend fun OpenScratchTicketCoroutine(req: OpenScratchTicketReq): Any =
         withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().openScratchTicket(req).execute().body()!! }
