package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListReq

class UserFlowAmountListCoroutine (
    private val req: UserFlowAmountListReq
)  {
    /**
     * Synchronous execute; throws NullPointerException when the response has no body, such as on
     * an error status.
     */
    suspend operator fun invoke() = AccountApi.accountService.getUserFlowAmountList(req).execute().body()!!
}
