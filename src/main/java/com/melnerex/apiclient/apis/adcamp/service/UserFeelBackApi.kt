/*
 * Sends the feedback requests asynchronously and hands each parsed body to the caller's lambda.
 * Each call creates a UserFeelBackService through the shared EncryptRetrofitClient with the adcamp
 * ApiConfig, enqueues the request and wraps the lambda in BodyCallback.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.AddFeelBackReq
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp
import com.melnerex.apiclient.apis.adcamp.models.FeelBackNotReadCountRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Feedback calls; as in MessageApi the callback runs only when a body arrives.
 */
object UserFeelBackApi {

    fun getUserFeelBackService(): UserFeelBackService {
        // retrofit() builds a new Retrofit and a new OkHttp client copy each time, so every call
        // here creates them anew.
        return EncryptRetrofitClient.instance.retrofit(ApiConfig.instance).create(UserFeelBackService::class.java)
    }

    fun addFeelBack(req: AddFeelBackReq, callback: (BaseRsp<Any>) -> Unit) {
        getUserFeelBackService().addFeelBack(req).enqueue(BodyCallback(callback))
    }

    fun getFeelBackList(req: FeelBackListReq, callback: (BasePageRsp<FeelBackListRsp>) -> Unit) {
        getUserFeelBackService().getFeelBackList(req).enqueue(BodyCallback(callback))
    }

    fun getFeelBackNotReadCount(callback: (BaseRsp<FeelBackNotReadCountRsp>) -> Unit) {
        getUserFeelBackService().getFeelBackNotReadCount().enqueue(BodyCallback(callback))
    }

    private class BodyCallback<T>(private val callback: (T) -> Unit) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // An HTTP error status leaves body() null, because Retrofit puts that payload in
            // errorBody, so the lambda is not called.
            response.body()?.let(callback)
        }

        /**
         * Network and conversion failures end here and are dropped.
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
        }
    }
}
