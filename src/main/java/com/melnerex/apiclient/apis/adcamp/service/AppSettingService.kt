package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable
import com.melnerex.apiclient.apis.adcamp.models.AppGlobalSettingDTO
import com.melnerex.apiclient.apis.adcamp.models.AppStaticPageDTO
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPopupWindowReq
import com.melnerex.apiclient.apis.adcamp.models.PopupWindowRsp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * APP全局配置
 *
 */
interface AppSettingService {

    /**
    [app/report] app上报
     */
    @POST("/app/report")
    fun getAppGlobalSetting(@Body body: String = ""): Call<BaseRsp<AppGlobalSettingDTO>>

    /**
    [app/static_page] APP静态页面
     */
    @POST("/app/static_page")
    fun getAppStaticPage(@Body body: String = ""): Call<BaseRsp<List<AppStaticPageDTO>>>

    /**
    [app/all_rsp_code] 获取所有返回错误码信息
     */
    @POST("/app/all_rsp_code")
    fun getAllRspCode(@Body body: String = ""): Call<BaseRsp<Map<String, String>>>

    /**
    [app/pop_up_ad] 弹窗广告
     */
    @POST("/app/pop_up_ad")
    fun getPopupWindowV2(@Body body: GetPopupWindowReq): Call<BaseRsp<PopupWindowRsp>>


    /**
     * RxJava method
     *
     */
    /**
    (RxJava) [app/report] app上报
     */
    @POST("/app/report")
    fun getAppGlobalSettingObservable(@Body body: String = ""): Observable<BaseRsp<AppGlobalSettingDTO>>

    /**
    (RxJava) [app/static_page] APP静态页面
     */
    @POST("/app/static_page")
    fun getAppStaticPageObservable(@Body body: String = ""): Observable<BaseRsp<MutableList<AppStaticPageDTO>>>

    /**
    (RxJava) [app/all_rsp_code] 获取所有返回错误码信息
     */
    @POST("/app/all_rsp_code")
    fun getAllRspCodeObservable(@Body body: String = ""): Observable<BaseRsp<Map<String, String>>>

    /**
    (RxJava) [app/pop_up_ad] 弹窗广告
     */
    @POST("/app/pop_up_ad")
    fun getPopupWindowV2Observable(@Body body: GetPopupWindowReq): Observable<BaseRsp<PopupWindowRsp>>


    /**
     * RxJava Flowable method
     *
     */
    /**
    (RxJava) [app/report] app上报
     */
    @POST("/app/report")
    fun getAppGlobalSettingFlowable(@Body body: String = ""): Flowable<BaseRsp<AppGlobalSettingDTO>>

    /**
    (RxJava) [app/static_page] APP静态页面
     */
    @POST("/app/static_page")
    fun getAppStaticPageFlowable(@Body body: String = ""): Flowable<BaseRsp<MutableList<AppStaticPageDTO>>>

    /**
    (RxJava) [app/all_rsp_code] 获取所有返回错误码信息
     */
    @POST("/app/all_rsp_code")
    fun getAllRspCodeFlowable(@Body body: String = ""): Flowable<BaseRsp<Map<String, String>>>

    /**
    (RxJava) [app/pop_up_ad] 弹窗广告
     */
    @POST("/app/pop_up_ad")
    fun getPopupWindowV2Flowable(@Body body: GetPopupWindowReq): Flowable<BaseRsp<PopupWindowRsp>>

}
