package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserGoldCoinFlowAmountList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher; if the response carries no body, the !! throws
 * NullPointerException.
 */
suspend fun AccountApi.GetTodayUserGoldCoinFlowAmountListSuspend(req: GetTodayUserGoldCoinFlowAmountList): Any{

    val call = accountService.getTodayUserGoldCoinFlowAmountList(req)
    return withContext(Dispatchers.IO) { call.execute().body()!! }
}
