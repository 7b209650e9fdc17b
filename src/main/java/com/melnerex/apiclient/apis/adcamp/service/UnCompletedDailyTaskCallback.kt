/*
 * A Retrofit Callback that passes the parsed BaseRsp<GetDailyTaskDTO> body to the lambda and does
 * nothing else with the response.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnCompletedDailyTaskCallback(val callback: (BaseRsp<GetDailyTaskDTO>) -> Unit): Callback<BaseRsp<GetDailyTaskDTO>> {
    override fun onResponse(call: Call<BaseRsp<GetDailyTaskDTO>>,
                        response: Response<BaseRsp<GetDailyTaskDTO>>) {
        val rsp = response.body()
        // Only the body crosses into the lambda, while the headers and status code of the Response
        // stay here.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<GetDailyTaskDTO>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
