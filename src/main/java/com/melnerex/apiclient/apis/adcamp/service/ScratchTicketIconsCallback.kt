/*
 * Wraps a lambda as the Retrofit Callback for BaseRsp<GetScratchTicketIconsRsp>, so callers deal
 * only with the decoded body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetScratchTicketIconsRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScratchTicketIconsCallback(val callback: (BaseRsp<GetScratchTicketIconsRsp>) -> Unit): Callback<BaseRsp<GetScratchTicketIconsRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetScratchTicketIconsRsp>>,
                        response: Response<BaseRsp<GetScratchTicketIconsRsp>>) {
        val rsp = response.body()
        // A body exists only for a 2xx status other than 204 or 205 with a payload that can be
        // converted, and otherwise the lambda is skipped.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<GetScratchTicketIconsRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
