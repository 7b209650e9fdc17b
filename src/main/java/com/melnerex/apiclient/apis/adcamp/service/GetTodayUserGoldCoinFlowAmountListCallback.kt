/*
 * Wraps a Retrofit callback so that one Kotlin function receives the parsed BaseRsp whose payload
 * is a list of UserGoldCoinFlowAmountListRsp entries.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetTodayUserGoldCoinFlowAmountListCallback (
    private val callback: (BaseRsp<List<UserGoldCoinFlowAmountListRsp>>) -> Unit
) : Callback<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>> {

    override fun onResponse(call: Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>, response: Response<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>) {

        // Only a non-null body reaches the function; a null body, such as on an error status, is
        // dropped without a call, while an empty list is still passed on.
        response.body()?.let { callback(it) }

    }

    override fun onFailure(call: Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>, t: Throwable) {
    }

}
