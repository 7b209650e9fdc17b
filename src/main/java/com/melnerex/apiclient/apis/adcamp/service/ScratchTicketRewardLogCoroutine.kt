package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; the !! makes an absent response body throw rather than
 * return null.
 */
suspend fun scratchTicketRewardLog(req: ScratchTicketRewardLogReq) = withContext(Dispatchers.IO) { ActivitiesApi.getActivitiesService().scratchTicketRewardLog(req).execute().body()!! }
