/*
 * Passes the parsed BaseRsp<GetMyApprenticeRankListRsp> from a Retrofit call to the lambda it was
 * built with.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyApprenticeRankListCallback(val callback: (BaseRsp<GetMyApprenticeRankListRsp>) -> Unit): Callback<BaseRsp<GetMyApprenticeRankListRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetMyApprenticeRankListRsp>>,
                        response: Response<BaseRsp<GetMyApprenticeRankListRsp>>) {
        val rsp = response.body()
        // The lambda runs on whatever thread Retrofit's callback executor uses for onResponse, not
        // on a thread chosen here.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<GetMyApprenticeRankListRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
