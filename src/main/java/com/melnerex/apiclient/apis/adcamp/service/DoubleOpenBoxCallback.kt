/*
 * Turns the double-open-box Retrofit callback into a single lambda call, made only when the
 * response carries a non-null body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DoubleOpenBoxCallback(val callback: ((BaseRsp<DoubleOpenBoxRsp>)->Unit)): Callback<BaseRsp<DoubleOpenBoxRsp>?> {
    override fun onFailure(call: Call<BaseRsp<DoubleOpenBoxRsp>?>, t: Throwable) {
        // Failures are ignored.
    }

    override fun onResponse(
        call: Call<BaseRsp<DoubleOpenBoxRsp>?>,
        response: Response<BaseRsp<DoubleOpenBoxRsp>?>
    ) {
        // Error statuses leave the body null, so the lambda silently receives nothing.
        response.body() ?.let { callback(it)}
    }
}
