/*
 * Delivers a BaseRsp<OpenBoxRsp> body from an enqueued Retrofit call to a lambda; responses
 * without a body and failed calls never reach it.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenBoxCallback(private val callback: (BaseRsp<OpenBoxRsp>) -> Unit) :
    Callback<BaseRsp<OpenBoxRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<OpenBoxRsp>>,
        response: Response<BaseRsp<OpenBoxRsp>>
    ) {
        // body() is also null on error statuses, so those are dropped here.
        response.body()?.let { callback(it) }
    }

    override fun onFailure(call: Call<BaseRsp<OpenBoxRsp>>, t: Throwable) {
    }

}
