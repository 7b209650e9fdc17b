/*
 * Delivers the decoded BaseRsp<LuckyWheel2UserInfo> body of a Retrofit call to the lambda passed
 * in, when there is a body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LuckyWheel2UserInfoCallback(val callback: (BaseRsp<LuckyWheel2UserInfo>) -> Unit): Callback<BaseRsp<LuckyWheel2UserInfo>> {
    override fun onResponse(call: Call<BaseRsp<LuckyWheel2UserInfo>>,
                        response: Response<BaseRsp<LuckyWheel2UserInfo>>) {
        val rsp = response.body()
        // After this check rsp is smart-cast to non-null, which matches the lambda's non-nullable
        // parameter, and the HTTP status code is not passed along.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<LuckyWheel2UserInfo>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
