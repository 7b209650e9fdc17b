/*
 * Adapts a lambda to Retrofit's Callback for BaseRsp<GetPrizeHorseraceLampsRsp>, and calls it with
 * the body of a successful response.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LuckyWheelPrizeHorseraceLampsCallback(val callback: (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit): Callback<BaseRsp<GetPrizeHorseraceLampsRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>,
                        response: Response<BaseRsp<GetPrizeHorseraceLampsRsp>>) {
        // Non-2xx and 204/205 replies yield a null body here and end without calling the lambda,
        // just as onFailure does.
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
