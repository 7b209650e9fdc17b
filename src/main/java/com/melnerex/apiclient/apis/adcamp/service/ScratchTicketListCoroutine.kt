package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the call on the IO dispatcher; a missing body, such as on non-2xx, throws
 * NullPointerException.
 */
suspend fun getScratchTicketList(req: ScratchTicketItemReq) = withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().getScratchTicketList(req).execute().body()!! }
