/*
 * Adapts a lambda to a Retrofit callback for the paged flow-amount list, so the lambda receives
 * the whole page wrapper rather than only its items.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserFlowAmountListCallback(private val callback: (BasePageRsp<UserFlowAmountListRsp>) -> Unit) :
    Callback<BasePageRsp<UserFlowAmountListRsp>> {
    override fun onResponse(
        call: Call<BasePageRsp<UserFlowAmountListRsp>>,
        response: Response<BasePageRsp<UserFlowAmountListRsp>>
    ) {
        // The lambda fires only for a successful response with a parsed body; a non-2xx status
        // yields a null body and is skipped.
        response.body()?.run { callback(this) }
    }

    /**
     * Failures are swallowed, so no page is delivered.
     */
    override fun onFailure(call: Call<BasePageRsp<UserFlowAmountListRsp>>, t: Throwable) = Unit
}
