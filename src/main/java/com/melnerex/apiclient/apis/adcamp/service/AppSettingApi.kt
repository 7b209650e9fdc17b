/*
 * Wraps the endpoints of AppSettingService (response-code descriptions, global settings, static
 * pages and popup info) in two styles of call. Each endpoint has a callback overload, which
 * enqueues the Retrofit call and reports only a non-null response body, and a suspend overload,
 * which runs the call synchronously on Dispatchers.IO and returns the body. Both styles reach the
 * service through the appSettingService getter. The overloads share a name and differ only in
 * whether they take a callback, so Kotlin picks the variant from the argument list.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.AppGlobalSettingDTO
import com.melnerex.apiclient.apis.adcamp.models.AppStaticPageDTO
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPopupWindowReq
import com.melnerex.apiclient.apis.adcamp.models.PopupWindowRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppSettingApi {
    /**
     * A custom getter, so every access builds a fresh service proxy from EncryptRetrofitClient.
     */
    val appSettingService: AppSettingService
        get() = EncryptRetrofitClient.instance.retrofit(ApiConfig.instance)
            .create(AppSettingService::class.java)


    /**
     * @param callback 获取返回码说明
     */
    fun getAllRspCode(callback: ((rsp: BaseRsp<Map<String, String>>) -> Unit)) {
        // enqueue returns at once and runs the request in the background, so the caller's callback
        // fires later, if at all.
        appSettingService.getAllRspCode().enqueue(object : Callback<BaseRsp<Map<String, String>>> {
            override fun onResponse(
                call: Call<BaseRsp<Map<String, String>>>,
                response: Response<BaseRsp<Map<String, String>>>
            ) {
                // Retrofit's body() is null for a non-2xx status or an empty body, so the callback
                // runs only for successful responses that carry a body.
                val rsp = response.body()
                if (rsp != null) {
                    callback(rsp)
                }
            }

            // Network and conversion errors end here with nothing done, so a caller gets no
            // callback at all for them.
            override fun onFailure(call: Call<BaseRsp<Map<String, String>>>, t: Throwable) {

            }
        })
    }

    /**
     * @param callback 获取APP全局设置 APP全局设置，如各页面是否展示
     */
    fun getAppGlobalSetting(callback: ((rsp: BaseRsp<AppGlobalSettingDTO>) -> Unit)) {
        // Same enqueue and null-body filtering as getAllRspCode; only the response type differs.
        appSettingService.getAppGlobalSetting().enqueue(object : Callback<BaseRsp<AppGlobalSettingDTO>> {
            override fun onResponse(
                call: Call<BaseRsp<AppGlobalSettingDTO>>,
                response: Response<BaseRsp<AppGlobalSettingDTO>>
            ) {
                val rsp = response.body()
                if (rsp != null) {
                    callback(rsp)
                }
            }

            override fun onFailure(call: Call<BaseRsp<AppGlobalSettingDTO>>, t: Throwable) {

            }
        })
    }

    /**
     * @param callback 获取APP静态页面 APP静态页信息（如 关于我们）
     */
    fun getAppStaticPage(callback: ((rsp: BaseRsp<List<AppStaticPageDTO>>) -> Unit)) {
        appSettingService.getAppStaticPage().enqueue(object :
            Callback<BaseRsp<List<AppStaticPageDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<List<AppStaticPageDTO>>>,
                response: Response<BaseRsp<List<AppStaticPageDTO>>>
            ) {
                // An unsuccessful status never reaches the callback, as in the other callback
                // variants.
                val rsp = response.body()
                if (rsp != null) {
                    callback(rsp)
                }
            }

            override fun onFailure(call: Call<BaseRsp<List<AppStaticPageDTO>>>, t: Throwable) {

            }
        })
    }


    /**
     * @param callback 获取弹窗信息
     */
    fun getPopupWindowV2(
        req: GetPopupWindowReq,
        callback: ((rsp: BaseRsp<PopupWindowRsp>) -> Unit)
    ) {
        // req is passed to the service unchanged; the suspend overload below does the same with
        // its own req.
        appSettingService.getPopupWindowV2(req)
            .enqueue(object : Callback<BaseRsp<PopupWindowRsp>> {
                override fun onResponse(
                    call: Call<BaseRsp<PopupWindowRsp>>,
                    response: Response<BaseRsp<PopupWindowRsp>>
                ) {
                    val rsp = response.body()
                    if (rsp != null) {
                        callback(rsp)
                    }
                }

                // As in the other variants, a failure produces no callback.
                override fun onFailure(call: Call<BaseRsp<PopupWindowRsp>>, t: Throwable) {

                }
            })
    }

    /**
     * 获取返回码说明
     */
    suspend fun getAllRspCode(
    ): BaseRsp<Map<String, String>> {
        // Runs the blocking execute() on the dispatcher returned by Dispatchers.IO rather than the
        // caller's context; the "!!" throws NullPointerException when the response has no body,
        // e.g. a non-2xx status, so callers of the suspend variants must catch it.
        return withContext(Dispatchers.IO) {
            appSettingService.getAllRspCode().execute().body()!!
        }
    }


    /**
     * 获取APP全局设置 APP全局设置，如各页面是否展示
     */
    suspend fun getAppGlobalSetting(
    ): BaseRsp<AppGlobalSettingDTO> {
        // execute() blocks until the response arrives, and any IOException it throws propagates
        // out of withContext to the caller.
        return withContext(Dispatchers.IO) {
            appSettingService.getAppGlobalSetting().execute().body()!!
        }
    }

    /**
     * 获取APP静态页面 APP静态页信息（如 关于我们）
     */
    suspend fun getAppStaticPage(
    ): BaseRsp<List<AppStaticPageDTO>> {
        return withContext(Dispatchers.IO) {
            // A null body throws here, as in getAllRspCode, instead of returning an empty list.
            appSettingService.getAppStaticPage().execute().body()!!
        }
    }


    /**
     * 获取弹窗信息
     */
    suspend fun getPopupWindowV2(
        req: GetPopupWindowReq
    ): BaseRsp<PopupWindowRsp> {
        return withContext(Dispatchers.IO) {
            // Like the other suspend variants, this throws on a missing body rather than returning
            // null.
            appSettingService.getPopupWindowV2(req).execute().body()!!
        }
    }

}
