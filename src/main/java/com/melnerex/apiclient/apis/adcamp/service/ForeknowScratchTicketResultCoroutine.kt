package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the call on the IO dispatcher; throws when the response has no body.
 */
suspend fun foreknowScratchTicketResult(req: ForeknowScratchTicketResultReq) = withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().foreknowScratchTicketResult(req).execute().body()!! }
