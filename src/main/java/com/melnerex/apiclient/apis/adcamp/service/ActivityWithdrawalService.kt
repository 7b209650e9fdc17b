/*
 * Declares Retrofit POST endpoints for activity withdrawals: listing options, checking
 * eligibility, a pre-check, launching a withdrawal and fetching the floating-window amount. Each
 * endpoint is declared three times with the same path and body, differing only in return type. A
 * Call sends nothing until execute or enqueue is called. Observable and Flowable send the request
 * on subscription and need an RxJava call adapter registered on the Retrofit instance. Every
 * response is wrapped in BaseRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable

import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalListRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCanWithdrawalRsp
import com.melnerex.apiclient.apis.adcamp.models.GetFloatingWindowShowMoneyRsp
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalReq
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalRsp

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The methods have no bodies; the annotations on each one define its request.
 */
interface ActivityWithdrawalService {

    /**
     * 查询用户可申请的活动提现列表
     *
     * */
    @POST("/withdraw/activity/list")
    fun getActivityWithdrawalList(@Body  request: String = """""", ): Call<BaseRsp<List<ActivityWithdrawalListRsp>>>

    /**
     * Same request as getActivityWithdrawalList; each new subscription sends the request again.
     */
    @POST("/withdraw/activity/list")
    fun getActivityWithdrawalListObservable(@Body  request: String = """""", ): Observable<BaseRsp<List<ActivityWithdrawalListRsp>>>

    /**
     * Flowable form of the same request; it still emits one response per subscription.
     */
    @POST("/withdraw/activity/list")
    fun getActivityWithdrawalListFlowable(@Body  request: String = """""", ): Flowable<BaseRsp<List<ActivityWithdrawalListRsp>>>


    /**
     * 判断是否可提现
     *
     * */
    @POST("/withdraw/activity/can")
    fun checkUserCanWithdrawal(@Body  request: String = """""", ): Call<BaseRsp<CheckUserCanWithdrawalRsp>>

    /**
     * Observable form of the /can check.
     */
    @POST("/withdraw/activity/can")
    fun checkUserCanWithdrawalObservable(@Body  request: String = """""", ): Observable<BaseRsp<CheckUserCanWithdrawalRsp>>

    @POST("/withdraw/activity/can")
    fun checkUserCanWithdrawalFlowable(@Body  request: String = """""", ): Flowable<BaseRsp<CheckUserCanWithdrawalRsp>>


    /**
     * 预判定下是否可提现
     *
     * */
    @POST("/withdraw/activity/ready")
    fun prejudgeActivityWithdrawal(@Body  request: LaunchActivityWithdrawalReq, ): Call<BaseRsp<Any>>

    /**
     * The payload is typed Any, so only the wrapper's typed fields are usable without a cast.
     */
    @POST("/withdraw/activity/ready")
    fun prejudgeActivityWithdrawalObservable(@Body  request: LaunchActivityWithdrawalReq, ): Observable<BaseRsp<Any>>

    @POST("/withdraw/activity/ready")
    fun prejudgeActivityWithdrawalFlowable(@Body  request: LaunchActivityWithdrawalReq, ): Flowable<BaseRsp<Any>>


    /**
     * 发起活动提现
     *
     * */
    @POST("/withdraw/activity/launch")
    fun launchActivityWithdrawal(@Body  request: LaunchActivityWithdrawalReq, ): Call<BaseRsp<LaunchActivityWithdrawalRsp>>

    /**
     * Takes the same request type as the /ready pre-check, so one request object can be passed to
     * both calls.
     */
    @POST("/withdraw/activity/launch")
    fun launchActivityWithdrawalObservable(@Body  request: LaunchActivityWithdrawalReq, ): Observable<BaseRsp<LaunchActivityWithdrawalRsp>>

    @POST("/withdraw/activity/launch")
    fun launchActivityWithdrawalFlowable(@Body  request: LaunchActivityWithdrawalReq, ): Flowable<BaseRsp<LaunchActivityWithdrawalRsp>>


    /**
     * 获取前端显示的可提现金额
     *
     * */
    @POST("/withdraw/activity/floating_window")
    fun getFloatingWindowShowMoney(@Body  request: String = """""", ): Call<BaseRsp<GetFloatingWindowShowMoneyRsp>>

    @POST("/withdraw/activity/floating_window")
    fun getFloatingWindowShowMoneyObservable(@Body  request: String = """""", ): Observable<BaseRsp<GetFloatingWindowShowMoneyRsp>>

    /**
     * Flowable form of the floating-window amount request.
     */
    @POST("/withdraw/activity/floating_window")
    fun getFloatingWindowShowMoneyFlowable(@Body  request: String = """""", ): Flowable<BaseRsp<GetFloatingWindowShowMoneyRsp>>


}
