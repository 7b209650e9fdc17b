/*
 * Implements Retrofit's Callback by handing the decoded BaseRsp<Any> body to a lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportShareTaskCallback(private val callback: (BaseRsp<Any>)->Unit):Callback<BaseRsp<Any>> {
    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
        // The lambda is skipped when body() is null, as for non-2xx statuses.
        response.body()?.let { callback(it)}
    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

    }
}
