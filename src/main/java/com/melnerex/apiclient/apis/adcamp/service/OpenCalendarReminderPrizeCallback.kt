/*
 * A Retrofit Callback for BaseRsp<GetOpenCalendarReminderPrizeRsp> whose only job is to hand a
 * non-null response body to the stored lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenCalendarReminderPrizeCallback(val callback: (BaseRsp<GetOpenCalendarReminderPrizeRsp>) -> Unit): Callback<BaseRsp<GetOpenCalendarReminderPrizeRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetOpenCalendarReminderPrizeRsp>>,
                        response: Response<BaseRsp<GetOpenCalendarReminderPrizeRsp>>) {
        val rsp = response.body()
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    /**
     * Retrofit routes I/O errors, cancellation and conversion failures here, the throwable is
     * neither logged nor rethrown, and the lambda is not called.
     */
    override fun onFailure(call: Call<BaseRsp<GetOpenCalendarReminderPrizeRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
