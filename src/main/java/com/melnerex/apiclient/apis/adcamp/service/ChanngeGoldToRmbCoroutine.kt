package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.ChanngeGoldToRmbReq

class ChanngeGoldToRmbCoroutine (
    private val req: ChanngeGoldToRmbReq
)  {
    /**
     * Synchronous execute; throws NullPointerException if the body is null, such as on error
     * statuses.
     */
    suspend operator fun invoke() = AccountApi.accountService.channgeGoldToRmb(req).execute().body()!!
}
