/*
 * Bridges a Retrofit async call for the newbie-task check to a Kotlin lambda, which runs only when
 * a response arrives with a non-null body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CheckNewbieTaskCompletedCallback(val callback: ((BaseRsp<CheckNewbieTaskCompletedRsp>)->Unit)): Callback<BaseRsp<CheckNewbieTaskCompletedRsp>?> {
    override fun onFailure(call: Call<BaseRsp<CheckNewbieTaskCompletedRsp>?>, t: Throwable) {
        // Failures are ignored.
    }

    override fun onResponse(
        call: Call<BaseRsp<CheckNewbieTaskCompletedRsp>?>,
        response: Response<BaseRsp<CheckNewbieTaskCompletedRsp>?>
    ) {
        // Retrofit gives a null body for non-2xx statuses, so these, like network failures, never
        // reach the lambda.
        response.body() ?.let { callback(it)}
    }
}
