/*
 * Turns a lambda into a Retrofit Callback for BaseRsp<BoxNumberDTO>, and the lambda gets the body
 * and nothing else.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BoxNumberCallback(val callback: (BaseRsp<BoxNumberDTO>) -> Unit): Callback<BaseRsp<BoxNumberDTO>> {
    override fun onResponse(call: Call<BaseRsp<BoxNumberDTO>>,
                        response: Response<BaseRsp<BoxNumberDTO>>) {
        val rsp = response.body()
        // The body is handed over as is, and none of its fields are checked here, so whatever it
        // holds reaches the lambda unchanged.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<BoxNumberDTO>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
