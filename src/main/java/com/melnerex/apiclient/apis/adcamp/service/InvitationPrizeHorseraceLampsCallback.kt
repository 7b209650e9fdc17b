/*
 * Has the same shape as the other callbacks in this package, typed for
 * BaseRsp<GetPrizeHorseraceLampsRsp>, and gives the lambda the response body when Retrofit
 * produced one.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InvitationPrizeHorseraceLampsCallback(val callback: (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit): Callback<BaseRsp<GetPrizeHorseraceLampsRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>,
                        response: Response<BaseRsp<GetPrizeHorseraceLampsRsp>>) {
        // Retrofit calls onResponse once per enqueued call, so the lambda runs at most once per
        // request.
        val rsp = response.body()
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
