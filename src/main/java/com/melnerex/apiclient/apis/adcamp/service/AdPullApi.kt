/*
 * Wraps the three ad endpoints of AdPullService, each in two forms. The callback overload enqueues
 * the request asynchronously and passes the decoded body on. The suspend overload runs the same
 * request blocking on Dispatchers.IO and returns the body. Every method gets its service through
 * adPullService, so no setup call is needed first, and the object keeps no state of its own.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdReq
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportAdIsUsedReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AdPullApi {
    /**
     * The getter runs on every access, so each call builds the service again from the shared
     * client.
     */
    val adPullService: AdPullService
        get() = EncryptRetrofitClient.instance.retrofit(ApiConfig.instance)
                .create(AdPullService::class.java)

    /**
     * The callback fires only when Retrofit yields a non-null body, which it does not for a
     * non-2xx status. On such responses, and on network errors since onFailure is empty, the
     * caller is never called back.
     */
    fun getH5Ad(req: GetH5AdReq, callback: (BaseRsp<GetH5AdRsp>) -> Unit) = adPullService
            .getH5Ad(req).enqueue(object : Callback<BaseRsp<GetH5AdRsp>> {
                override fun onResponse(call: Call<BaseRsp<GetH5AdRsp>>, response: Response<BaseRsp<GetH5AdRsp>>) {
                    response.body()?.let(callback)
                }

                override fun onFailure(call: Call<BaseRsp<GetH5AdRsp>>, t: Throwable) {
                }
            })

    /**
     * execute() blocks, hence the switch to the IO dispatcher. A network error is thrown to the
     * caller, and a response without a body makes the !! throw NullPointerException.
     */
    suspend fun getH5Ad(req: GetH5AdReq): BaseRsp<GetH5AdRsp> =
            withContext(Dispatchers.IO) {
                adPullService.getH5Ad(req).execute().body()!!
            }

    /**
     * Same contract as getH5Ad, but /ad/h5_2 returns a list of ads in one response.
     */
    fun getH5AdV2(req: GetH5AdReq, callback: (BaseRsp<List<GetH5AdRsp>>) -> Unit) = adPullService
            .getH5AdV2(req).enqueue(object : Callback<BaseRsp<List<GetH5AdRsp>>> {
                override fun onResponse(call: Call<BaseRsp<List<GetH5AdRsp>>>, response: Response<BaseRsp<List<GetH5AdRsp>>>) {
                    response.body()?.let(callback)
                }

                override fun onFailure(call: Call<BaseRsp<List<GetH5AdRsp>>>, t: Throwable) {
                }
            })

    suspend fun getH5AdV2(req: GetH5AdReq): BaseRsp<List<GetH5AdRsp>> =
            withContext(Dispatchers.IO) {
                adPullService.getH5AdV2(req).execute().body()!!
            }

    fun reportAdIsUsed(req: ReportAdIsUsedReq, callback: (BaseRsp<Any>) -> Unit) = adPullService
            .reportAdIsUsed(req).enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    response.body()?.let(callback)
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                }
            })

    suspend fun reportAdIsUsed(req: ReportAdIsUsedReq): BaseRsp<Any> =
            withContext(Dispatchers.IO) {
                adPullService.reportAdIsUsed(req).execute().body()!!
            }
}
