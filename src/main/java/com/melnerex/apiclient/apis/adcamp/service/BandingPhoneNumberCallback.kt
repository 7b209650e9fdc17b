/*
 * Adapts a Retrofit callback for a BaseRsp<Any> response into one Kotlin function that receives
 * the parsed response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BandingPhoneNumberCallback (
    private val callback: (BaseRsp<Any>) -> Unit
) : Callback<BaseRsp<Any>> {

    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {

        // A null body, such as on an error status, skips the function, so the caller hears
        // nothing.
        response.body()?.let { callback(it) }

    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
    }

}
