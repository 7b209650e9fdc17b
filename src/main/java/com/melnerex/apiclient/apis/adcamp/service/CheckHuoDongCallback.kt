/*
 * Adapts a Retrofit callback into one Kotlin function, which receives the BaseRsp whose payload is
 * typed as CheckHuoDongRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckHuoDongRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckHuoDongCallback (
    private val callback: (BaseRsp<CheckHuoDongRsp>) -> Unit
) : Callback<BaseRsp<CheckHuoDongRsp>> {

    override fun onResponse(call: Call<BaseRsp<CheckHuoDongRsp>>, response: Response<BaseRsp<CheckHuoDongRsp>>) {

        // The function runs only for a non-null body; a null body, such as on an error status, is
        // dropped without any call.
        response.body()?.let { callback(it) }

    }

    override fun onFailure(call: Call<BaseRsp<CheckHuoDongRsp>>, t: Throwable) {
    }

}
