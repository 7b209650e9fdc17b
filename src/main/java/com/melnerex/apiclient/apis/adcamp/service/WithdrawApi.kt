/*
 * Wraps each withdrawal endpoint of WithdrawService in two forms. The suspend form runs the
 * blocking Retrofit call on the IO dispatcher and returns the decoded body. The callback form
 * queues the call and passes the body to a Kotlin lambda. Every wrapper first gets a new service
 * proxy from getWithdrawService, so no proxy or request state carries over between calls, and the
 * methods need no particular call order.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSystemWithdrawInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.SetAliPayAccountInfoReq
import com.melnerex.apiclient.apis.adcamp.models.SetWeChatAccountInfoReq
import com.melnerex.apiclient.apis.adcamp.models.SetWeChatAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawRecodeReq
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawRecodeRsp
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsReq
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsRsp
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListItemRsp
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 提现服务
 */
object WithdrawApi {
    /**
     * Builds a fresh service proxy on every call, from the shared client and the ApiConfig
     * instance.
     */
    fun getWithdrawService(): WithdrawService {
        return EncryptRetrofitClient.instance
            .retrofit(ApiConfig.instance)
            .create(WithdrawService::class.java)
    }

    /**
     * Suspends the caller while execute() blocks an IO thread. Exceptions that execute() throws,
     * such as IOException on a network failure, pass out of withContext to the calling coroutine.
     */
    suspend fun getSystemWithdrawInfo(): BaseRsp<GetSystemWithdrawInfoRsp> {
        return withContext(Dispatchers.IO) {
            // Retrofit's body() is null for non-2xx responses and when no body was decoded. The !!
            // then throws a NullPointerException to the caller instead of returning null; the
            // other suspend wrappers below do the same.
            getWithdrawService().getSystemWithdrawInfo().execute().body()!!
        }
    }

    /**
     * Returns as soon as the call is enqueued, and the lambda runs later from Retrofit's callback.
     */
    fun getSystemWithdrawInfo(callback: (BaseRsp<GetSystemWithdrawInfoRsp>) -> Unit) {
        getWithdrawService().getSystemWithdrawInfo()
            .enqueue(object : Callback<BaseRsp<GetSystemWithdrawInfoRsp>> {
                override fun onResponse(
                    call: Call<BaseRsp<GetSystemWithdrawInfoRsp>>,
                    response: Response<BaseRsp<GetSystemWithdrawInfoRsp>>
                ) {
                    // The lambda is called only when a body was decoded, so a response without a
                    // body invokes nothing.
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BaseRsp<GetSystemWithdrawInfoRsp>>, t: Throwable) {

                }
            })
    }

    /**
     * Same blocking pattern as getSystemWithdrawInfo, but for the user's saved withdrawal account
     * settings.
     */
    suspend fun getUserWithdrawAccountInfo(): BaseRsp<UserWithdrawSettingRsp> {
        return withContext(Dispatchers.IO) {
            getWithdrawService().getUserWithdrawAccountInfo().execute().body()!!
        }
    }

    /**
     * Callback counterpart. Like every callback wrapper in this object, it calls the lambda at
     * most once, and only with a non-null body.
     */
    fun getUserWithdrawAccountInfo(callback: (BaseRsp<UserWithdrawSettingRsp>) -> Unit) {
        getWithdrawService().getUserWithdrawAccountInfo()
            .enqueue(object : Callback<BaseRsp<UserWithdrawSettingRsp>> {
                override fun onResponse(
                    call: Call<BaseRsp<UserWithdrawSettingRsp>>,
                    response: Response<BaseRsp<UserWithdrawSettingRsp>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BaseRsp<UserWithdrawSettingRsp>>, t: Throwable) {

                }
            })
    }

    /**
     * Passes the request object unchanged to the service method, which decides how to serialise
     * it.
     */
    suspend fun getUserWithdrawDetails(req: UserWithdrawDetailsReq): BaseRsp<UserWithdrawDetailsRsp> {
        return withContext(Dispatchers.IO) {
            getWithdrawService().getUserWithdrawDetails(req).execute().body()!!
        }
    }

    /**
     * Callback form of the details lookup. It takes the same request object as the suspend version
     * above.
     */
    fun getUserWithdrawDetails(
        req: UserWithdrawDetailsReq,
        callback: (BaseRsp<UserWithdrawDetailsRsp>) -> Unit
    ) {
        getWithdrawService().getUserWithdrawDetails(req)
            .enqueue(object : Callback<BaseRsp<UserWithdrawDetailsRsp>> {
                override fun onResponse(
                    call: Call<BaseRsp<UserWithdrawDetailsRsp>>,
                    response: Response<BaseRsp<UserWithdrawDetailsRsp>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }

                }

                override fun onFailure(call: Call<BaseRsp<UserWithdrawDetailsRsp>>, t: Throwable) {

                }
            })
    }

    /**
     * Returns the paged wrapper BasePageRsp rather than BaseRsp, so the list items are read
     * through its page structure.
     */
    suspend fun getUserWithdrawList(req: WithdrawListReq): BasePageRsp<WithdrawListItemRsp> {
        return withContext(Dispatchers.IO) {
            getWithdrawService().getUserWithdrawList(req).execute().body()!!
        }
    }

    /**
     * Callback form of the paged list. Each page needs its own call with its own WithdrawListReq.
     */
    fun getUserWithdrawList(
        req: WithdrawListReq,
        callback: (BasePageRsp<WithdrawListItemRsp>) -> Unit
    ) {
        getWithdrawService().getUserWithdrawList(req)
            .enqueue(object : Callback<BasePageRsp<WithdrawListItemRsp>> {
                override fun onResponse(
                    call: Call<BasePageRsp<WithdrawListItemRsp>>,
                    response: Response<BasePageRsp<WithdrawListItemRsp>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BasePageRsp<WithdrawListItemRsp>>, t: Throwable) {

                }
            })
    }

    /**
     * Typed as BaseRsp<Any>, so the payload is not mapped to a specific model. Whatever the
     * converter produced is returned as it is.
     */
    suspend fun setAliPayAccountInfo(req: SetAliPayAccountInfoReq): BaseRsp<Any> {
        return withContext(Dispatchers.IO) {
            getWithdrawService().setAliPayAccountInfo(req).execute().body()!!
        }
    }

    /**
     * Asynchronous version of the Alipay account update. It follows the same body-only callback
     * rule as the other callback wrappers.
     */
    fun setAliPayAccountInfo(req: SetAliPayAccountInfoReq, callback: (BaseRsp<Any>) -> Unit) {
        getWithdrawService().setAliPayAccountInfo(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(
                    call: Call<BaseRsp<Any>>,
                    response: Response<BaseRsp<Any>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

                }
            })
    }

    /**
     * Uses the service's one-argument setWeChatAccountInfo. The no-argument overload below reaches
     * a different service method and returns a typed SetWeChatAccountInfoRsp.
     */
    suspend fun setWeChatAccountInfo(req: SetWeChatAccountInfoReq): BaseRsp<Any> {
        return withContext(Dispatchers.IO){
            getWithdrawService().setWeChatAccountInfo(req).execute().body()!!
        }
    }

    fun setWeChatAccountInfo(req: SetWeChatAccountInfoReq, callback: (BaseRsp<Any>) -> Unit) {
        getWithdrawService().setWeChatAccountInfo(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(
                    call: Call<BaseRsp<Any>>,
                    response: Response<BaseRsp<Any>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

                }
            })
    }

    /**
     * No-argument overload, which Kotlin selects by arity. Callers pick between the two WeChat
     * calls by whether they pass a request.
     */
    suspend fun setWeChatAccountInfo(): BaseRsp<SetWeChatAccountInfoRsp> {
        return withContext(Dispatchers.IO) {
            // The return@withContext label only makes the block's result explicit. It behaves the
            // same as the bare expression in the other wrappers.
            return@withContext getWithdrawService().setWeChatAccountInfo().execute().body()!!
        }
    }

    /**
     * Callback form of the no-argument WeChat call. Its lambda receives the typed
     * SetWeChatAccountInfoRsp wrapper.
     */
    fun setWeChatAccountInfo(callback: (BaseRsp<SetWeChatAccountInfoRsp>) -> Unit) {
        getWithdrawService().setWeChatAccountInfo()
            .enqueue(object : Callback<BaseRsp<SetWeChatAccountInfoRsp>> {
                override fun onResponse(
                    call: Call<BaseRsp<SetWeChatAccountInfoRsp>>,
                    response: Response<BaseRsp<SetWeChatAccountInfoRsp>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(
                    call: Call<BaseRsp<SetWeChatAccountInfoRsp>>,
                    t: Throwable
                ) {

                }
            })
    }

    /**
     * Each invocation builds a new proxy and sends a new submission, so calling it twice sends two
     * separate requests.
     */
    suspend fun submitWithdrawApply(req: SubmitWithdrawRecodeReq): BaseRsp<SubmitWithdrawRecodeRsp> {
        return withContext(Dispatchers.IO){
            getWithdrawService().submitWithdrawApply(req).execute().body()!!
        }
    }

    /**
     * Callback form of the submission. The request is sent once enqueued, even if the caller never
     * receives a body.
     */
    fun submitWithdrawApply(
        req: SubmitWithdrawRecodeReq,
        callback: (BaseRsp<SubmitWithdrawRecodeRsp>) -> Unit
    ) {
        getWithdrawService().submitWithdrawApply(req)
            .enqueue(object : Callback<BaseRsp<SubmitWithdrawRecodeRsp>> {
                override fun onResponse(
                    call: Call<BaseRsp<SubmitWithdrawRecodeRsp>>,
                    response: Response<BaseRsp<SubmitWithdrawRecodeRsp>>
                ) {
                    // Hands the decoded submission result to the caller only when Retrofit
                    // produced a body.
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BaseRsp<SubmitWithdrawRecodeRsp>>, t: Throwable) {

                }
            })
    }
}
