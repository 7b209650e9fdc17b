/*
 * A Retrofit Callback for BaseRsp<GetBrowseStrategyPrizeRsp> that forwards a non-null parsed body
 * to the lambda given at construction.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BrowseStrategyPrizeCallback(val callback: (BaseRsp<GetBrowseStrategyPrizeRsp>) -> Unit): Callback<BaseRsp<GetBrowseStrategyPrizeRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetBrowseStrategyPrizeRsp>>,
                        response: Response<BaseRsp<GetBrowseStrategyPrizeRsp>>) {
        val rsp = response.body()
        if(rsp != null){
            val onSuccess = callback
            onSuccess(rsp)
        }
    }
    /**
     * Retrofit calls this for network errors or for a body it cannot convert; t goes nowhere and
     * the lambda is not called.
     */
    override fun onFailure(call: Call<BaseRsp<GetBrowseStrategyPrizeRsp>>, t: Throwable) {
        // 请求失败时不做处理
    }
}
