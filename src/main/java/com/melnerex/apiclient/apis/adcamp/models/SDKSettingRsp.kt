package com.melnerex.apiclient.apis.adcamp.models

/**
 * Each ad channel is configured by a group of fields: app code, client token, an allow flag, and
 * close reason text. Every text field is nullable, so a missing code, token or reason arrives as
 * null. The allow flags are non-null Boolean and default to false when absent. ThirdAds is a
 * non-null list, so an empty setting should be sent as an empty list.
 */
data class SDKSettingRsp(
    val CPAAppCode: String?,        // CPA APPCODE
    val CPAAppClientToken: String?,         //  CPA Client
    val CPAIsAllow: Boolean,            // CPA 是否启用
    val CPACloseReason: String?,        //  CPA 不启用显示语
    val CPLAppCode: String?,                // CPL APPCODE
    val CPLAppClientToken: String?,         // CPL Client
    val CPLIsAllow: Boolean,                // CPL 是否启用
    val CPLCloseReason: String?,           //  CPL 不启用显示语
    val CPCAppCode: String?,                //  CPC APPCODE
    val CPCAppClientToken: String?,         //  CPC Client
    val CPCIsAllow: Boolean,                //  CPC 是否启用
    val CPCCloseReason: String?,            //  CPC 不启用显示语
    val YouMiAppCode: String?,              //    YouMi APPCODE
    val YouMiAppClientToken: String?,           //   YouMi ClientToken
    val YouMiAppServerToken: String?,           //   YouMi ServerToken
    val YouMiIsAllow: Boolean,              //   YouMi 是否启用
    val YouMiCloseReason: String?,         //   YouMi 不启用显示语
    val LingYongQianIsAllow: Boolean,      // 领用钱是否启用
    val LingYongQianCloseReason: String?, // 领用钱不启用显示语
    val ThirdAds: List<ThirdAdsDTO>,        //    第三方广告设置
    val XianWanAppId: String?,              //  XianWanAppId
    val XianWanAppSecret: String?,              // XianWanAppSecret
    val DuoYouAppId: String?,                //  多游 AppID
    val DuoYouAppSecret: String?              // 多游 AppSecret
)
