/*
 * Wraps a lambda as a Retrofit Callback for BaseRsp<GetCommentPrizeRsp> calls, and passes on only
 * the parsed body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppMarketCommentPrizeCallback(val callback: (BaseRsp<GetCommentPrizeRsp>) -> Unit): Callback<BaseRsp<GetCommentPrizeRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetCommentPrizeRsp>>,
                        response: Response<BaseRsp<GetCommentPrizeRsp>>) {
        val rsp = response.body()
        // body() is null for non-2xx statuses, so the lambda runs only when the HTTP call
        // succeeded and returned a body.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<GetCommentPrizeRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
