/*
 * Adapts a Retrofit callback to a plain lambda that receives the parsed account-info response, so
 * callers handle only responses that arrived with a body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserAccountInfoCallback(private val callback: (BaseRsp<UserAccountInfoRsp>) -> Unit) :
    Callback<BaseRsp<UserAccountInfoRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<UserAccountInfoRsp>>,
        response: Response<BaseRsp<UserAccountInfoRsp>>
    ) {
        // Retrofit yields a null body for non-2xx statuses, so such responses never reach the
        // lambda.
        response.body()?.run { callback(this) }
    }

    override fun onFailure(call: Call<BaseRsp<UserAccountInfoRsp>>, t: Throwable) = Unit
}
