/*
 * Wraps a Retrofit callback so that one Kotlin function receives the parsed BaseRsp, whose payload
 * is typed as CheckUserWithdrawInfoRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserWithdrawInfoRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckUserWithdrawInfoCallback (
    private val callback: (BaseRsp<CheckUserWithdrawInfoRsp>) -> Unit
) : Callback<BaseRsp<CheckUserWithdrawInfoRsp>> {

    override fun onResponse(call: Call<BaseRsp<CheckUserWithdrawInfoRsp>>, response: Response<BaseRsp<CheckUserWithdrawInfoRsp>>) {

        // The function is called only with a non-null body; a null body, such as on an error
        // status, produces no call at all.
        response.body()?.let { callback(it) }

    }

    override fun onFailure(call: Call<BaseRsp<CheckUserWithdrawInfoRsp>>, t: Throwable) {
    }

}
