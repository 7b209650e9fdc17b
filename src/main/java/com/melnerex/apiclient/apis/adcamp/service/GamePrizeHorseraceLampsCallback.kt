/*
 * Bridges a Retrofit call returning BaseRsp<GetPrizeHorseraceLampsRsp> to a plain lambda that
 * receives only the decoded body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GamePrizeHorseraceLampsCallback(val callback: (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit): Callback<BaseRsp<GetPrizeHorseraceLampsRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>,
                        response: Response<BaseRsp<GetPrizeHorseraceLampsRsp>>) {
        val rsp = response.body()
        // A 204 or 205 reply, or any non-2xx status, leaves body() null, and in those cases
        // nothing is called at all.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
