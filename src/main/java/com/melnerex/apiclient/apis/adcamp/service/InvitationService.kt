package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable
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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 邀请相关接口
 */
interface InvitationService {
    
    /**
     * 获取用户邀请信息
     */
    @POST("/invite/user_info")
    fun getUserInvitationInfo(@Body userId: String = ""): Call<BaseRsp<InvitationAccountDTO>>

    /**
     * 获取用户邀请信息
     */
    @POST("/invite/user_info")
    fun getUserInvitationInfoObservable(@Body userId: String = ""): Observable<BaseRsp<InvitationAccountDTO>>

    /**
     * 获取用户邀请信息
     */
    @POST("/invite/user_info")
    fun getUserInvitationInfoFlowable(@Body userId: String = ""): Flowable<BaseRsp<InvitationAccountDTO>>


    /**
     * 获取邀请基础信息
     */
    @POST("/invite/base_info")
    fun getInvitationBaseInfo(@Body userId: String = ""): Call<BaseRsp<InvitationBaseDTO>>

    /**
     * 获取邀请基础信息
     */
    @POST("/invite/base_info")
    fun getInvitationBaseInfoObservable(@Body userId: String = ""): Observable<BaseRsp<InvitationBaseDTO>>

    /**
     * 获取邀请基础信息
     */
    @POST("/invite/base_info")
    fun getInvitationBaseInfoFlowable(@Body userId: String = ""): Flowable<BaseRsp<InvitationBaseDTO>>


    /**
     * 分页获取邀请记录
     * @param [req] 邀请记录请求
     */
    @POST("/invite/record")
    fun getInvitationRecode(@Body req: InvitationRecodeReq): Call<BasePageRsp<InvitationRecodeDTO>>

    /**
     * 分页获取邀请记录
     * @param [req] 邀请记录请求
     */
    @POST("/invite/record")
    fun getInvitationRecodeObservable(@Body req: InvitationRecodeReq): Observable<BasePageRsp<InvitationRecodeDTO>>

    /**
     * 分页获取邀请记录
     * @param [req] 邀请记录请求
     */
    @POST("/invite/record")
    fun getInvitationRecodeFlowable(@Body req: InvitationRecodeReq): Flowable<BasePageRsp<InvitationRecodeDTO>>


    /**
     * 分享邀请链接
     * @param [req] 分享邀请链接请求
     */
    @POST("/invite/share")
    fun sharedInvitationUrl(@Body req: SharedInvitationUrlReq): Call<BaseRsp<Any>>

    /**
     * 分享邀请链接
     * @param [req] 分享邀请链接请求
     */
    @POST("/invite/share")
    fun sharedInvitationUrlObservable(@Body req: SharedInvitationUrlReq): Observable<BaseRsp<Any>>

    /**
     * 分享邀请链接
     * @param [req] 分享邀请链接请求
     */
    @POST("/invite/share")
    fun sharedInvitationUrlFlowable(@Body req: SharedInvitationUrlReq): Flowable<BaseRsp<Any>>


    /**
     * 上报分享链接点击
     * @param [req] 点击分享链接请求
     */
    @POST("/invite/share/click")
    fun clickSharedInvitationUrl(@Body req: ClickSharedInvitationUrlReq): Call<BaseRsp<Any>>

    /**
     * 上报分享链接点击
     * @param [req] 点击分享链接请求
     */
    @POST("/invite/share/click")
    fun clickSharedInvitationUrlObservable(@Body req: ClickSharedInvitationUrlReq): Observable<BaseRsp<Any>>

    /**
     * 上报分享链接点击
     * @param [req] 点击分享链接请求
     */
    @POST("/invite/share/click")
    fun clickSharedInvitationUrlFlowable(@Body req: ClickSharedInvitationUrlReq): Flowable<BaseRsp<Any>>


    /**
     * 绑定邀请码
     * @param [req] 绑定邀请码请求
     */
    @POST("/invite/binding")
    fun bindInvitationCode(@Body req: BindInvitationCodeReq): Call<BaseRsp<Any>>

    /**
     * 绑定邀请码
     * @param [req] 绑定邀请码请求
     */
    @POST("/invite/binding")
    fun bindInvitationCodeObservable(@Body req: BindInvitationCodeReq): Observable<BaseRsp<Any>>

    /**
     * 绑定邀请码
     * @param [req] 绑定邀请码请求
     */
    @POST("/invite/binding")
    fun bindInvitationCodeFlowable(@Body req: BindInvitationCodeReq): Flowable<BaseRsp<Any>>

    /**
     * 获取分享邀请链接信息
     */
    @POST("/invite/share/info")
    fun getSharedInvitationUrlInfo(@Body userId: String = ""): Call<BaseRsp<SharedInvitationUrlRecordRsp>>

    /**
     * 获取分享邀请链接信息
     */
    @POST("/invite/share/info")
    fun getSharedInvitationUrlInfoObservable(@Body userId: String = ""): Observable<BaseRsp<SharedInvitationUrlRecordRsp>>

    /**
     * 获取分享邀请链接信息
     */
    @POST("/invite/share/info")
    fun getSharedInvitationUrlInfoFlowable(@Body userId: String = ""): Flowable<BaseRsp<SharedInvitationUrlRecordRsp>>
}
