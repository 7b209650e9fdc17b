package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetTodayUserGoldCoinFlowAmountListCallback (
    private val callback: (BaseRsp<*>) -> Unit
) : Callback<BaseRsp<*>> {

    override fun onResponse(call: Call<BaseRsp<*>>, response: Response<BaseRsp<*>>) {

        response.body()?.let { callback(it) }

    }

    /**
     * Failures are ignored, so the callback never fires for them.
     */
    override fun onFailure(call: Call<BaseRsp<*>>, t: Throwable) {
    }

}
