/*
 * Implements Retrofit's Callback by handing the decoded BaseRsp<RunLuckyWheelRsp> reply to a
 * Kotlin lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RunLuckyWheelCallback(private val callback: (BaseRsp<RunLuckyWheelRsp>)->Unit):Callback<BaseRsp<RunLuckyWheelRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<RunLuckyWheelRsp>>,
        response: Response<BaseRsp<RunLuckyWheelRsp>>
    ) {
        // Non-2xx replies yield a null body(), so in that case nothing reaches the lambda.
        response.body()?.let { callback(it)}
    }

    override fun onFailure(call: Call<BaseRsp<RunLuckyWheelRsp>>, t: Throwable) {

    }
}
