/*
 * Adapts a Retrofit Callback to a plain lambda that receives only successfully parsed response
 * bodies.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InsertIntervalIncentiveVideoRecordCallback(private val callback: (BaseRsp<Any>) -> Unit) :
    Callback<BaseRsp<Any>> {
    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
        // A null body, as on an error status, skips the lambda, so the caller hears nothing.
        response.body()?.let { callback(it) }
    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) = Unit
}
