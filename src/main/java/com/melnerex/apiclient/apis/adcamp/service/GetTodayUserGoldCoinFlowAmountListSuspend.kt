package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserGoldCoinFlowAmountList

/**
 * Runs synchronously on the calling thread; if the response carries no body, the !! throws
 * NullPointerException.
 */
suspend fun AccountApi.GetTodayUserGoldCoinFlowAmountListSuspend(req: GetTodayUserGoldCoinFlowAmountList): Any{

    val call = accountService.getTodayUserGoldCoinFlowAmountList(req)
    return call.execute().body()!!
}
