/*
 * Unlike the others in this package, this Callback is typed for BasePageRsp<ScratchTicketItemRsp>,
 * and it gives that body to the lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScratchTicketListCallback(val callback: (BasePageRsp<ScratchTicketItemRsp>) -> Unit): Callback<BasePageRsp<ScratchTicketItemRsp>> {
    override fun onResponse(call: Call<BasePageRsp<ScratchTicketItemRsp>>,
                        response: Response<BasePageRsp<ScratchTicketItemRsp>>) {
        val rsp = response.body()
        // The body is forwarded whole, and none of its fields are read or checked before the
        // lambda sees it.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BasePageRsp<ScratchTicketItemRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
