/*
 * Implements Retrofit's Callback by handing the decoded BaseRsp<LuckyWheel2Rsp> reply to a Kotlin
 * lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RunLuckyWheel2Callback(private val callback: (BaseRsp<LuckyWheel2Rsp>)->Unit):Callback<BaseRsp<LuckyWheel2Rsp>> {
    override fun onResponse(
        call: Call<BaseRsp<LuckyWheel2Rsp>>,
        response: Response<BaseRsp<LuckyWheel2Rsp>>
    ) {
        // Non-2xx replies yield a null body(), so in that case nothing reaches the lambda.
        response.body()?.let { callback(it)}
    }

    override fun onFailure(call: Call<BaseRsp<LuckyWheel2Rsp>>, t: Throwable) {

    }
}
