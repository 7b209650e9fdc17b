/*
 * Feeds the parsed BaseRsp<GetInvitationRankListRsp> of a Retrofit call into a caller-supplied
 * lambda, and skips responses that carry no body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InvitationRankListCallback(val callback: (BaseRsp<GetInvitationRankListRsp>) -> Unit): Callback<BaseRsp<GetInvitationRankListRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetInvitationRankListRsp>>,
                        response: Response<BaseRsp<GetInvitationRankListRsp>>) {
        val rsp = response.body()
        // Only this branch reaches the lambda, because a null body and onFailure both end without
        // calling it.
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<GetInvitationRankListRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
