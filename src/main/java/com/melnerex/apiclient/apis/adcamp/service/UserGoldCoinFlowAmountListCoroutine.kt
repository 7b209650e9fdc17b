package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq

class UserGoldCoinFlowAmountListCoroutine (
    private val req: UserGoldCoinFlowAmountListReq
)  {
    /**
     * Blocks the current thread for the call; throws NullPointerException when the response has no
     * body.
     */
    suspend operator fun invoke() = AccountApi.accountService.getUserGoldCoinFlowAmountList(req).execute().body()!!
}
