/*
 * Implements Retrofit's Callback by handing the decoded BasePageRsp<ScratchTicketRewardLog> body
 * to a Kotlin lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScratchTicketRewardLogCallback(private val callback: (BasePageRsp<ScratchTicketRewardLog>)->Unit):Callback<BasePageRsp<ScratchTicketRewardLog>> {
    override fun onResponse(
        call: Call<BasePageRsp<ScratchTicketRewardLog>>,
        response: Response<BasePageRsp<ScratchTicketRewardLog>>
    ) {
        // body() is null for non-2xx statuses, and let then skips the lambda, so only successfully
        // decoded bodies are delivered.
        response.body()?.let { callback(it)}
    }

    override fun onFailure(call: Call<BasePageRsp<ScratchTicketRewardLog>>, t: Throwable) {

    }
}
