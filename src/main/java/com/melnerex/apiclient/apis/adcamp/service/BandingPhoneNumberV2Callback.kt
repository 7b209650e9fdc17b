/*
 * Passes the parsed BaseRsp<Any> body of this Retrofit call to a single Kotlin function supplied
 * at construction.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BandingPhoneNumberV2Callback (
    private val callback: (BaseRsp<Any>) -> Unit
) : Callback<BaseRsp<Any>> {

    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {

        // The function runs only when a body was parsed; a null body, such as on an error status,
        // is ignored.
        response.body()?.let { callback(it) }

    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
    }

}
