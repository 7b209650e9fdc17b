package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserGoldCoinFlowAmountListCoroutine (
    private val req: UserGoldCoinFlowAmountListReq
)  {
    /**
     * Runs the call on the IO dispatcher; throws NullPointerException when the response has no
     * body.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { AccountApi.accountService.getUserGoldCoinFlowAmountList(req).execute().body()!! }
}
