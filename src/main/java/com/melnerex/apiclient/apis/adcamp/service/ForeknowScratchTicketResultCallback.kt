/*
 * Feeds the scratch-ticket result forecast response to a caller's lambda through Retrofit's async
 * callback, skipping each response without a parsed body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ForeknowScratchTicketResultCallback(val callback: ((BaseRsp<ForeknowScratchTicketResultRsp>)->Unit)): Callback<BaseRsp<ForeknowScratchTicketResultRsp>?> {
    override fun onFailure(call: Call<BaseRsp<ForeknowScratchTicketResultRsp>?>, t: Throwable) {
        // Failures are ignored.
    }

    override fun onResponse(
        call: Call<BaseRsp<ForeknowScratchTicketResultRsp>?>,
        response: Response<BaseRsp<ForeknowScratchTicketResultRsp>?>
    ) {
        // Retrofit sets the body to null for non-2xx statuses, so a server error is as silent as a
        // failed call.
        response.body() ?.let { callback(it)}
    }
}
