/*
 * Wraps a lambda as a Retrofit Callback for BasePageRsp<LuckyWheelRewardLog> responses, passing on
 * only a non-null parsed body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LuckyWheel2LogCallback(private val callback: (BasePageRsp<LuckyWheelRewardLog>) -> Unit) :
    Callback<BasePageRsp<LuckyWheelRewardLog>> {
    override fun onResponse(
        call: Call<BasePageRsp<LuckyWheelRewardLog>>,
        response: Response<BasePageRsp<LuckyWheelRewardLog>>
    ) {
        // Non-2xx responses leave body() null, so the lambda is not called for them.
        response.body()?.let { callback(it) }
    }

    /**
     * Network or conversion failures are swallowed, so the caller gets no signal that the request
     * ended.
     */
    override fun onFailure(call: Call<BasePageRsp<LuckyWheelRewardLog>>, t: Throwable) = Unit
}
