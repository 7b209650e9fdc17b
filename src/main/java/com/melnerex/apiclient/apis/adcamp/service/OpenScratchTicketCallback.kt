/*
 * Implements Retrofit's Callback by handing the decoded BaseRsp<OpenScratchTicketRsp> body to a
 * Kotlin lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenScratchTicketCallback(private val callback: (BaseRsp<OpenScratchTicketRsp>)->Unit):Callback<BaseRsp<OpenScratchTicketRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<OpenScratchTicketRsp>>,
        response: Response<BaseRsp<OpenScratchTicketRsp>>
    ) {
        // Retrofit's body() is null for non-2xx replies, so the lambda runs only when a body was
        // decoded.
        response.body()?.let { callback(it)}
    }

    override fun onFailure(call: Call<BaseRsp<OpenScratchTicketRsp>>, t: Throwable) {

    }
}
