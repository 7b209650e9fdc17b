/*
 * Wraps a caller's lambda as a Retrofit callback for the bask-income task check, forwarding only
 * responses whose body parsed to a non-null value.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CheckUserCompleteBaskIncomeTaskCallback(val callback: ((BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>)->Unit)): Callback<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>?> {
    override fun onFailure(call: Call<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>?>, t: Throwable) {
        // Failures are ignored.
    }

    override fun onResponse(
        call: Call<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>?>,
        response: Response<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>?>
    ) {
        // Non-2xx responses have a null body in Retrofit, so they are dropped here just like
        // failures.
        response.body() ?.let { callback(it)}
    }
}
