/*
 * A Retrofit Callback for a BaseRsp whose payload type is not fixed, and it hands any non-null
 * body to the lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * With BaseRsp<*> the lambda cannot know the payload type, so any member typed by the type
 * parameter reads only as Any?.
 */
class TodayTaskCallback(val callback: (BaseRsp<*>) -> Unit): Callback<BaseRsp<*>> {
    override fun onResponse(call: Call<BaseRsp<*>>,
                        response: Response<BaseRsp<*>>) {
        val rsp = response.body()
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<*>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
