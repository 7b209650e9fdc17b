/*
 * Turns a lambda into a Retrofit callback for the user base-info call, forwarding the parsed
 * response when one exists and ignoring the rest.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserBaseInfoCallback(private val callback: (BaseRsp<UserBaseInfoRsp>) -> Unit) :
    Callback<BaseRsp<UserBaseInfoRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<UserBaseInfoRsp>>,
        response: Response<BaseRsp<UserBaseInfoRsp>>
    ) {
        // The `run` receiver `this` is the non-null body, which is handed straight to the lambda.
        response.body()?.run { callback(this) }
    }

    /**
     * Network or conversion failures end here without calling the lambda.
     */
    override fun onFailure(call: Call<BaseRsp<UserBaseInfoRsp>>, t: Throwable) = Unit
}
