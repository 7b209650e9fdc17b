package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq

/**
 * Synchronous execute; the !! makes an absent response body throw rather than return null.
 */
suspend fun scratchTicketRewardLog(req: ScratchTicketRewardLogReq) = ActivitiesApi.getActivitiesService().scratchTicketRewardLog(req).execute().body()!!
