package com.melnerex.apiclient.apis.adcamp.models

/**
 * Each ad channel is configured by a group of fields: app code, client token, an allow flag, and
 * close reason text. Every text field is nullable, so a missing code, token or reason arrives as
 * null. The allow flags are non-null Boolean and default to false when absent. ThirdAds is a
 * non-null list, so an empty setting should be sent as an empty list.
 */
data class SDKSettingRsp(
    val cPAAppCode: String?,        // CPA APPCODE
    val cPAAppClientToken: String?,         //  CPA Client
    val cPAIsAllow: Boolean,            // CPA 是否启用
    val cPACloseReason: String?,        //  CPA 不启用显示语
    val cPLAppCode: String?,                // CPL APPCODE
    val cPLAppClientToken: String?,         // CPL Client
    val cPLIsAllow: Boolean,                // CPL 是否启用
    val cPLCloseReason: String?,           //  CPL 不启用显示语
    val cPCAppCode: String?,                //  CPC APPCODE
    val cPCAppClientToken: String?,         //  CPC Client
    val cPCIsAllow: Boolean,                //  CPC 是否启用
    val cPCCloseReason: String?,            //  CPC 不启用显示语
    val youMiAppCode: String?,              //    YouMi APPCODE
    val youMiAppClientToken: String?,           //   YouMi ClientToken
    val youMiAppServerToken: String?,           //   YouMi ServerToken
    val youMiIsAllow: Boolean,              //   YouMi 是否启用
    val youMiCloseReason: String?,         //   YouMi 不启用显示语
    val lingYongQianIsAllow: Boolean,      // 领用钱是否启用
    val lingYongQianCloseReason: String?, // 领用钱不启用显示语
    val thirdAds: List<ThirdAdsDTO>,        //    第三方广告设置
    val xianWanAppId: String?,              //  XianWanAppId
    val xianWanAppSecret: String?,              // XianWanAppSecret
    val duoYouAppId: String?,                //  多游 AppID
    val duoYouAppSecret: String?              // 多游 AppSecret
)
