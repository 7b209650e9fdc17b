/*
 * Exposes each invitation endpoint of InvitationService in two forms that share a name and differ
 * only in parameters. The callback form enqueues the Retrofit call and passes only a parsed body
 * to the lambda. The suspend form runs the same call blocking on the IO dispatcher and returns the
 * body directly. Both forms reach the service through invitationService and keep no state of their
 * own, so calls need no particular order.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BindInvitationCodeReq
import com.melnerex.apiclient.apis.adcamp.models.ClickSharedInvitationUrlReq
import com.melnerex.apiclient.apis.adcamp.models.InvitationAccountDTO
import com.melnerex.apiclient.apis.adcamp.models.InvitationBaseDTO
import com.melnerex.apiclient.apis.adcamp.models.InvitationRecodeDTO
import com.melnerex.apiclient.apis.adcamp.models.InvitationRecodeReq
import com.melnerex.apiclient.apis.adcamp.models.SharedInvitationUrlRecordRsp
import com.melnerex.apiclient.apis.adcamp.models.SharedInvitationUrlReq

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object InvitationApi {
    /**
     * A custom getter, so every access asks EncryptRetrofitClient for a client and builds a new
     * service proxy. Each call therefore picks up the current ApiConfig, at the cost of rebuilding
     * the proxy per request.
     */
    val invitationService: InvitationService
        get() = EncryptRetrofitClient.instance.retrofit(ApiConfig.instance)
            .create(InvitationService::class.java)

    // 异步获取我的邀请码
    fun getInvitationBaseInfo(callback: (BaseRsp<InvitationBaseDTO>) -> Unit) {
        // enqueue returns at once; the request runs asynchronously, and exactly one of onResponse
        // or onFailure is invoked later.
        invitationService.getInvitationBaseInfo().enqueue(object : Callback<
                BaseRsp<InvitationBaseDTO>> {
            override fun onResponse(
                call: Call<BaseRsp<InvitationBaseDTO>>, response: Response<BaseRsp<InvitationBaseDTO>>
            ) {
                // Retrofit calls onResponse for every HTTP status, but body() is null for a
                // non-2xx status or an empty body. So a 500 reply, for example, reaches the caller
                // as no callback at all.
                response.body()?.let { callback(it) }
            }
            // Transport errors such as a timeout end here and are discarded, so the caller's
            // lambda is not invoked; a caller must not wait on it as if it always fires.
            override fun onFailure(call: Call<BaseRsp<InvitationBaseDTO>>, t
            : Throwable) {}
        })
    }

    // 异步获取邀请的好友信息
    fun getInvitationRecode(req: InvitationRecodeReq,
                            callback: (BasePageRsp<InvitationRecodeDTO>) -> Unit) {
        // Same flow as getInvitationBaseInfo, with req passed unchanged to the service method.
        invitationService.getInvitationRecode(req).enqueue(object : Callback<
                BasePageRsp<InvitationRecodeDTO>> {
            override fun onResponse(
                call: Call<BasePageRsp<InvitationRecodeDTO>>,
                response: Response<BasePageRsp<InvitationRecodeDTO>>) {
                // The paged wrapper is forwarded whole; no paging fields are read or checked here.
                response.body()?.let {
                    callback(it)
                }
            }
            // Failures produce no callback, as in the other callback overloads.
            override fun onFailure(
                call: Call<BasePageRsp<InvitationRecodeDTO>>, t: Throwable) {

            }
        })
    }

    // 异步设置邀请码
    fun bindInvitationCode(req: BindInvitationCodeReq, callback: (BaseRsp<Any>) -> Unit) {
        // The payload type is Any, so the caller can rely only on the BaseRsp wrapper, not on a
        // typed result.
        invitationService.bindInvitationCode(req).enqueue(object : Callback<
                BaseRsp<Any>> {
            override fun onResponse(
                call: Call<BaseRsp<Any>>,
                response: Response<BaseRsp<Any>>
            ) {
                // The lambda runs only for a non-null body, so a rejected bind with a non-2xx
                // status is not reported.
                response.body()?.let {
                    callback(it)
                }
            }
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

            }
        })
    }

    // 异步获取我的邀请码详情
    fun getUserInvitationInfo(callback: (BaseRsp<InvitationAccountDTO>) -> Unit) {
        // Same enqueue-and-forward flow, typed to InvitationAccountDTO.
        invitationService.getUserInvitationInfo().enqueue(object : Callback<
                BaseRsp<InvitationAccountDTO>> {
            override fun onResponse(
                call: Call<BaseRsp<InvitationAccountDTO>>, response: Response<BaseRsp<InvitationAccountDTO>>
            ) {
                response.body()?.let { callback(it) }
            }
            // No callback on transport failure.
            override fun onFailure(call: Call<BaseRsp<InvitationAccountDTO>>, t: Throwable) {}
        })
    }

    // 异步获取我分享的邀请链接邀请码
    fun getSharedInvitationUrlInfo(callback: (BaseRsp<SharedInvitationUrlRecordRsp>) -> Unit) {
        // Takes no request object; only the response type differs from the other getters.
        invitationService.getSharedInvitationUrlInfo().enqueue(object : Callback<
                BaseRsp<SharedInvitationUrlRecordRsp>> {
            override fun onResponse(
                call: Call<BaseRsp<SharedInvitationUrlRecordRsp>>, response: Response<BaseRsp<SharedInvitationUrlRecordRsp>>
            ) {
                response.body()?.let { callback(it) }
            }
            override fun onFailure(call: Call<BaseRsp<SharedInvitationUrlRecordRsp>>, t: Throwable) {}
        })
    }

    // 异步分享邀请链接
    fun sharedInvitationUrl(req: SharedInvitationUrlReq,
                            callback: (BaseRsp<Any>) -> Unit) {
        // req is forwarded unchanged, and the body is untyped, as in bindInvitationCode.
        invitationService.sharedInvitationUrl(req).enqueue(object : Callback<
                BaseRsp<Any>> {
            override fun onResponse(
                call: Call<BaseRsp<Any>>,
                response: Response<BaseRsp<Any>>) {
                response.body()?.let {
                    callback(it)
                }
            }
            // No callback on failure.
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

            }
        })
    }

    // 异步点击邀请链接
    fun clickSharedInvitationUrl(req: ClickSharedInvitationUrlReq,
                                 callback: (BaseRsp<Any>) -> Unit) {
        // Last callback overload; same body-or-nothing contract as the others.
        invitationService.clickSharedInvitationUrl(req).enqueue(object : Callback<
                BaseRsp<Any>> {
            override fun onResponse(
                call: Call<BaseRsp<Any>>,
                response: Response<BaseRsp<Any>>) {
                response.body()?.let {
                    callback(it)
                }
            }
            // Failures are discarded here too.
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

            }
        })
    }

    // 同步获取我的邀请码
    suspend fun getInvitationBaseInfo(): BaseRsp<InvitationBaseDTO> {
        // withContext(Dispatchers.IO) moves the blocking execute() off the caller's dispatcher, so
        // a main-thread coroutine can call this, and the result is resumed in the caller's
        // context.
        return withContext(Dispatchers.IO) {
            // execute() throws IOException on transport failure, and !! throws
            // NullPointerException when body() is null (non-2xx or empty). Unlike the callback
            // overload, errors therefore reach the caller as exceptions.
            val response = invitationService.getInvitationBaseInfo().execute().body()!!
            return@withContext response
        }
    }

    // 同步获取邀请的好友信息
    suspend fun getInvitationRecode(req: InvitationRecodeReq): BasePageRsp<InvitationRecodeDTO> {
        return withContext(Dispatchers.IO) {
            // Same blocking flow; a 404, for example, surfaces as NullPointerException rather than
            // an empty page.
            val response = invitationService.getInvitationRecode(req).execute().body()!!
            return@withContext response
        }
    }

    // 同步设置邀请码
    suspend fun bindInvitationCode(req: BindInvitationCodeReq): BaseRsp<Any> {
        return withContext(Dispatchers.IO) {
            // The untyped body is returned as is; callers should catch exceptions around this
            // call.
            val response = invitationService.bindInvitationCode(req).execute().body()!!
            return@withContext response
        }
    }

    // 同步获取我的邀请码详情
    suspend fun getUserInvitationInfo(): BaseRsp<InvitationAccountDTO> {
        return withContext(Dispatchers.IO) {
            // Same IO-dispatcher and !! contract as the other suspend overloads.
            val response = invitationService.getUserInvitationInfo().execute().body()!!
            return@withContext response
        }
    }

    // 同步获取我分享的邀请链接邀请码
    suspend fun getSharedInvitationUrlInfo(): BaseRsp<SharedInvitationUrlRecordRsp> {
        return withContext(Dispatchers.IO) {
            // Same contract; no request object is needed.
            val response = invitationService.getSharedInvitationUrlInfo().execute().body()!!
            return@withContext response
        }
    }

    // 同步分享邀请链接
    suspend fun sharedInvitationUrl(req: SharedInvitationUrlReq): BaseRsp<Any> {
        return withContext(Dispatchers.IO) {
            // Same contract, with req forwarded unchanged.
            val response = invitationService.sharedInvitationUrl(req).execute().body()!!
            return@withContext response
        }
    }

    // 同步点击邀请链接
    suspend fun clickSharedInvitationUrl(req: ClickSharedInvitationUrlReq): BaseRsp<Any> {
        return withContext(Dispatchers.IO) {
            // Same contract as the other suspend overloads: a body on success, an exception on
            // transport failure or a null body.
            val response = invitationService.clickSharedInvitationUrl(req).execute().body()!!
            return@withContext response
        }
    }
}
