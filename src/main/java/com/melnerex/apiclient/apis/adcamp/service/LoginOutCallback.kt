/*
 * Delivers the logout response to a lambda, using `Any` as the payload type, so the caller checks
 * only the base wrapper's fields.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginOutCallback(private val callback: (BaseRsp<Any>) -> Unit) :
    Callback<BaseRsp<Any>> {
    override fun onResponse(
        call: Call<BaseRsp<Any>>,
        response: Response<BaseRsp<Any>>
    ) {
        // The lambda runs only when a body was parsed.
        response.body()?.run { callback(this) }
    }

    /**
     * Failures produce no callback.
     */
    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) = Unit
}
