/*
 * Declares the withdrawal endpoints for Retrofit: system withdrawal info, the user's account
 * settings, one withdrawal's detail, a paged record list, Alipay and WeChat account binding, and
 * submitting a withdrawal application. Each endpoint comes as a Call and as RxJava 2 Flowable and
 * Observable forms with the same POST path and body. The Call sends nothing until execute or
 * enqueue, and each subscription to an Rx form sends its own request. Endpoints without a request
 * model post a single String body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable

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

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface WithdrawService {

    @POST("/withdraw/info")
    fun getSystemWithdrawInfo(
        @Body token: String = "",
    ): Call<BaseRsp<GetSystemWithdrawInfoRsp>>

    @POST("/withdraw/info")
    fun getSystemWithdrawInfoFlowable(
        @Body token: String = "",
    ): Flowable<BaseRsp<GetSystemWithdrawInfoRsp>>

    @POST("/withdraw/info")
    fun getSystemWithdrawInfoObservable(
        @Body token: String = "",
    ): Observable<BaseRsp<GetSystemWithdrawInfoRsp>>



    @POST("/withdraw/detail")
    fun getUserWithdrawDetails(
        @Body req: UserWithdrawDetailsReq,
    ): Call<BaseRsp<UserWithdrawDetailsRsp>>

    @POST("/withdraw/detail")
    fun getUserWithdrawDetailsFlowable(
        @Body req: UserWithdrawDetailsReq,
    ): Flowable<BaseRsp<UserWithdrawDetailsRsp>>

    @POST("/withdraw/detail")
    fun getUserWithdrawDetailsObservable(
        @Body req: UserWithdrawDetailsReq,
    ): Observable<BaseRsp<UserWithdrawDetailsRsp>>


    @POST("/withdraw/account_info")
    fun getUserWithdrawAccountInfo(
        @Body token: String = "",
    ): Call<BaseRsp<UserWithdrawSettingRsp>>

    @POST("/withdraw/account_info")
    fun getUserWithdrawAccountInfoFlowable(
        @Body token: String = "",
    ): Flowable<BaseRsp<UserWithdrawSettingRsp>>

    @POST("/withdraw/account_info")
    fun getUserWithdrawAccountInfoObservable(
        @Body token: String = "",
    ): Observable<BaseRsp<UserWithdrawSettingRsp>>



    /**
     * Records come in a BasePageRsp envelope, unlike the BaseRsp used by every other endpoint in
     * this interface.
     */
    @POST("/withdraw/records")
    fun getUserWithdrawList(
        @Body req: WithdrawListReq,
    ): Call<BasePageRsp<WithdrawListItemRsp>>

    @POST("/withdraw/records")
    fun getUserWithdrawListFlowable(
        @Body req: WithdrawListReq,
    ): Flowable<BasePageRsp<WithdrawListItemRsp>>

    @POST("/withdraw/records")
    fun getUserWithdrawListObservable(
        @Body req: WithdrawListReq,
    ): Observable<BasePageRsp<WithdrawListItemRsp>>


    /**
     * Only the request-model form exists here, and the result is BaseRsp with an Any payload, so
     * success carries no typed data.
     */
    @POST("/withdraw/set_alipay")
    fun setAliPayAccountInfo(
        @Body req: SetAliPayAccountInfoReq,
    ): Call<BaseRsp<Any>>

    @POST("/withdraw/set_alipay")
    fun setAliPayAccountInfoFlowable(
        @Body req: SetAliPayAccountInfoReq,
    ): Flowable<BaseRsp<Any>>

    @POST("/withdraw/set_alipay")
    fun setAliPayAccountInfoObservable(
        @Body req: SetAliPayAccountInfoReq,
    ): Observable<BaseRsp<Any>>


    /**
     * setWeChatAccountInfo is overloaded. With no argument or a String, Kotlin picks this version,
     * which posts to /withdraw/set_wechat and returns a typed SetWeChatAccountInfoRsp. Passing a
     * SetWeChatAccountInfoReq picks the set_wechat2 version instead, so the two parameter types
     * must stay distinct for calls to reach the intended endpoint.
     */
    @POST("/withdraw/set_wechat")
    fun setWeChatAccountInfo(
        @Body token: String = "",
    ): Call<BaseRsp<SetWeChatAccountInfoRsp>>

    @POST("/withdraw/set_wechat")
    fun setWeChatAccountInfoFlowable(
        @Body token: String = "",
    ): Flowable<BaseRsp<SetWeChatAccountInfoRsp>>


    @POST("/withdraw/set_wechat")
    fun setWeChatAccountInfoObservable(
        @Body token: String = "",
    ): Observable<BaseRsp<SetWeChatAccountInfoRsp>>


    /**
     * This overload posts a SetWeChatAccountInfoReq body and gets back only BaseRsp with an
     * untyped Any payload, unlike the String overload above.
     */
    @POST("/withdraw/set_wechat2")
    fun setWeChatAccountInfo(
        @Body req: SetWeChatAccountInfoReq,
    ): Call<BaseRsp<Any>>

    @POST("/withdraw/set_wechat2")
    fun setWeChatAccountInfoFlowable(
        @Body req: SetWeChatAccountInfoReq,
    ): Flowable<BaseRsp<Any>>

    @POST("/withdraw/set_wechat2")
    fun setWeChatAccountInfoObservable(
        @Body req: SetWeChatAccountInfoReq,
    ): Observable<BaseRsp<Any>>


    /**
     * The result is SubmitWithdrawRecodeRsp inside BaseRsp. A retry or a second subscriber on the
     * Rx forms resends this POST and submits another application.
     */
    @POST("/withdraw/apply")
    fun submitWithdrawApply(
        @Body req: SubmitWithdrawRecodeReq,
    ): Call<BaseRsp<SubmitWithdrawRecodeRsp>>

    @POST("/withdraw/apply")
    fun submitWithdrawApplyFlowable(
        @Body req: SubmitWithdrawRecodeReq,
    ): Flowable<BaseRsp<SubmitWithdrawRecodeRsp>>

    @POST("/withdraw/apply")
    fun submitWithdrawApplyObservable(
        @Body req: SubmitWithdrawRecodeReq,
    ): Observable<BaseRsp<SubmitWithdrawRecodeRsp>>
}
