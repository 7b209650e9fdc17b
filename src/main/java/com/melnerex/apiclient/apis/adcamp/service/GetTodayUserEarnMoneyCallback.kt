/*
 * Wraps a Retrofit callback so that one Kotlin function receives the parsed BaseRsp, whose payload
 * is typed as GetTodayUserEarnMoneyRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserEarnMoneyRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetTodayUserEarnMoneyCallback (
    private val callback: (BaseRsp<GetTodayUserEarnMoneyRsp>) -> Unit
) : Callback<BaseRsp<GetTodayUserEarnMoneyRsp>> {

    override fun onResponse(call: Call<BaseRsp<GetTodayUserEarnMoneyRsp>>, response: Response<BaseRsp<GetTodayUserEarnMoneyRsp>>) {

        // The function runs only when the body is non-null; a null body, such as on an error
        // status, results in no call.
        response.body()?.let { callback(it) }

    }

    override fun onFailure(call: Call<BaseRsp<GetTodayUserEarnMoneyRsp>>, t: Throwable) {
    }

}
