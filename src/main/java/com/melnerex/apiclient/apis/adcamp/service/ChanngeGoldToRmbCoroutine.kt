package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.ChanngeGoldToRmbReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChanngeGoldToRmbCoroutine (
    private val req: ChanngeGoldToRmbReq
)  {
    /**
     * Runs execute() on the IO dispatcher; throws NullPointerException if the body is null, such as
     * on error statuses.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { AccountApi.accountService.channgeGoldToRmb(req).execute().body()!! }
}
