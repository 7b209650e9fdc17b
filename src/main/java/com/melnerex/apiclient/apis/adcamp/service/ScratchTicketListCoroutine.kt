package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq

/**
 * Blocks until the call completes; a missing body, such as on non-2xx, throws
 * NullPointerException.
 */
suspend fun getScratchTicketList(req: ScratchTicketItemReq) = ActivitiesApi.getActivitiesService().getScratchTicketList(req).execute().body()!!
