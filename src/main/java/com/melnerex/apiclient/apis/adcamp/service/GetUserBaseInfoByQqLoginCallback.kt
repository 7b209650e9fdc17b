/*
 * Bridges a Retrofit callback to a lambda that receives the QQ-login user info response; the
 * lambda runs at most once per call, and only when a body is present.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserBaseInfoByQqLoginCallback(private val callback: (BaseRsp<UserBaseInfoRsp>) -> Unit) :
    Callback<BaseRsp<UserBaseInfoRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<UserBaseInfoRsp>>,
        response: Response<BaseRsp<UserBaseInfoRsp>>
    ) {
        response.body()?.run { callback(this) }
    }

    /**
     * When the network or body conversion fails, the lambda is not called, so the caller gets no
     * signal.
     */
    override fun onFailure(call: Call<BaseRsp<UserBaseInfoRsp>>, t: Throwable) = Unit
}
