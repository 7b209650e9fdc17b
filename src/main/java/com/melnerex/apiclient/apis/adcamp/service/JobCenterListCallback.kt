/*
 * A Retrofit Callback that unwraps Response<BaseRsp<GetJobCenterList>> and hands the body to a
 * lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobCenterListCallback(val callback: (BaseRsp<GetJobCenterList>) -> Unit): Callback<BaseRsp<GetJobCenterList>> {
    override fun onResponse(call: Call<BaseRsp<GetJobCenterList>>,
                        response: Response<BaseRsp<GetJobCenterList>>) {
        val rsp = response.body()
        // Error statuses put their payload in errorBody(), not body(), so that payload never
        // reaches the lambda.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<GetJobCenterList>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
