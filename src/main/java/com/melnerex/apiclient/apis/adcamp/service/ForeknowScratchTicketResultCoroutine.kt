package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq

/**
 * Runs the call synchronously on the calling thread; throws when the response has no body.
 */
suspend fun foreknowScratchTicketResult(req: ForeknowScratchTicketResultReq) = ActivitiesApi.getActivitiesService().foreknowScratchTicketResult(req).execute().body()!!
