package com.melnerex.apiclient.apis.adcamp.service

import c.a.g_2
import c.a.p
import com.melnerex.apiclient.apis.adcamp.models.AppGlobalSettingDTO
import com.melnerex.apiclient.apis.adcamp.models.AppStaticPageDTO
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPopupWindowReq
import com.melnerex.apiclient.apis.adcamp.models.PopupWindowRsp
import f.b_2
import f.c.a_2
import f.c.o
import java.util.Dictionary

/**
 * APP全局配置
 *
 */
interface AppSettingService {

    /**
    [app/report] app上报
     */
    @o(a = "/app/report")
    fun getAppGlobalSetting(@a_2 body: String = ""): b_2<BaseRsp<AppGlobalSettingDTO>>

    /**
    [app/static_page] APP静态页面
     */
    @o(a = "/app/static_page")
    fun getAppStaticPage(@a_2 body: String = ""): b_2<BaseRsp<MutableList<AppStaticPageDTO>>>

    /**
    [app/all_rsp_code] 获取所有返回错误码信息
     */
    @o(a = "/app/all_rsp_code")
    fun getAllRspCode(@a_2 body: String = ""): b_2<BaseRsp<Dictionary<String, String>>>

    /**
    [app/pop_up_ad] 弹窗广告
     */
    @o(a = "/app/pop_up_ad")
    fun getPopupWindowV2(@a_2 body: GetPopupWindowReq): b_2<BaseRsp<PopupWindowRsp>>


    /**
     * RxJava method
     *
     */
    /**
    (RxJava) [app/report] app上报
     */
    @o(a = "/app/report")
    fun getAppGlobalSettingObservable(@a_2 body: String = ""): p<BaseRsp<AppGlobalSettingDTO>>

    /**
    (RxJava) [app/static_page] APP静态页面
     */
    @o(a = "/app/static_page")
    fun getAppStaticPageObservable(@a_2 body: String = ""): p<BaseRsp<MutableList<AppStaticPageDTO>>>

    /**
    (RxJava) [app/all_rsp_code] 获取所有返回错误码信息
     */
    @o(a = "/app/all_rsp_code")
    fun getAllRspCodeObservable(@a_2 body: String = ""): p<BaseRsp<Dictionary<String, String>>>

    /**
    (RxJava) [app/pop_up_ad] 弹窗广告
     */
    @o(a = "/app/pop_up_ad")
    fun getPopupWindowV2Observable(@a_2 body: GetPopupWindowReq): p<BaseRsp<PopupWindowRsp>>


    /**
     * RxJava Flowable method
     *
     */
    /**
    (RxJava) [app/report] app上报
     */
    @o(a = "/app/report")
    fun getAppGlobalSettingFlowable(@a_2 body: String = ""): g_2<BaseRsp<AppGlobalSettingDTO>>

    /**
    (RxJava) [app/static_page] APP静态页面
     */
    @o(a = "/app/static_page")
    fun getAppStaticPageFlowable(@a_2 body: String = ""): g_2<BaseRsp<MutableList<AppStaticPageDTO>>>

    /**
    (RxJava) [app/all_rsp_code] 获取所有返回错误码信息
     */
    @o(a = "/app/all_rsp_code")
    fun getAllRspCodeFlowable(@a_2 body: String = ""): g_2<BaseRsp<Dictionary<String, String>>>

    /**
    (RxJava) [app/pop_up_ad] 弹窗广告
     */
    @o(a = "/app/pop_up_ad")
    fun getPopupWindowV2Flowable(@a_2 body: GetPopupWindowReq): g_2<BaseRsp<PopupWindowRsp>>

}
