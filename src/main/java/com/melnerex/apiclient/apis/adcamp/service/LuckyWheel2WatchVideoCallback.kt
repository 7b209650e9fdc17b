/*
 * Forwards the parsed BaseRsp<LuckyWheel2UserInfo> body of a Retrofit call to the given lambda,
 * which runs once per response that has a body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LuckyWheel2WatchVideoCallback(private val callback: (BaseRsp<LuckyWheel2UserInfo>) -> Unit) :
    Callback<BaseRsp<LuckyWheel2UserInfo>> {
    override fun onResponse(
        call: Call<BaseRsp<LuckyWheel2UserInfo>>,
        response: Response<BaseRsp<LuckyWheel2UserInfo>>
    ) {
        response.body()?.let { callback(it) }
    }

    /**
     * Failures are discarded, leaving the lambda uncalled.
     */
    override fun onFailure(call: Call<BaseRsp<LuckyWheel2UserInfo>>, t: Throwable) = Unit
}
