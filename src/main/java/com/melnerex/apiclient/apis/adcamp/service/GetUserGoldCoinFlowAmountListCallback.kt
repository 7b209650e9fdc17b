/*
 * Forwards the paged gold-coin flow list from a Retrofit call to a caller lambda, passing it the
 * page wrapper once the call finishes with a body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserGoldCoinFlowAmountListCallback(private val callback: (BasePageRsp<UserGoldCoinFlowAmountListRsp>) -> Unit) :
    Callback<BasePageRsp<UserGoldCoinFlowAmountListRsp>> {
    override fun onResponse(
        call: Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>>,
        response: Response<BasePageRsp<UserGoldCoinFlowAmountListRsp>>
    ) {
        // A null body, as Retrofit returns for error statuses, causes the lambda to be skipped
        // entirely.
        response.body()?.run { callback(this) }
    }

    /**
     * The throwable from a transport or parse failure is ignored, and the lambda is not invoked.
     */
    override fun onFailure(call: Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>>, t: Throwable) = Unit
}
