package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserFlowAmountListCoroutine (
    private val req: UserFlowAmountListReq
)  {
    /**
     * Runs execute() on the IO dispatcher; throws NullPointerException when the response has no
     * body, such as on an error status.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { AccountApi.accountService.getUserFlowAmountList(req).execute().body()!! }
}
