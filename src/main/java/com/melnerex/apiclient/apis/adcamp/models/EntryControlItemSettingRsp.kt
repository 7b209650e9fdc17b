/*
 * Carries one nullable text value and twenty-five Boolean switches as a single immutable value
 * object, with no methods beyond those Kotlin generates for data classes: equals, hashCode,
 * toString, copy and componentN in declaration order.
 */
package com.melnerex.apiclient.apis.adcamp.models

/**
 * No parameter has a default, so every constructor call must supply all twenty-six values. Only qQ
 * may be null, and each Boolean must be given true or false explicitly. Reordering parameters
 * shifts the componentN numbering used in destructuring.
 */
data class EntryControlItemSettingRsp(
    /**
    * QQ 群
    */
    val qQ: String?,

    /**
    * 金币兑换
    */
    val goldExchangeIsAllow: Boolean,

    /**
    * 趣味抽奖
    */
    val luckyDrawIsAllow: Boolean,

    /**
    * 趣玩中心
    */
    val playCenterIsAllow: Boolean,

    /**
    * 红包福利
    */
    val redEnvelopeWelfareIsAllow: Boolean,

    /**
    * 轻松赚
    */
    val easilyMakeIsAllow: Boolean,

    /**
    * 趣赚快赚
    */
    val quicklyMakeIsAllow: Boolean,

    /**
    * 低息贷款
    */
    val lowInterestLendIsAllow: Boolean,

    /**
    * 邀请好友
    */
    val shareMakeIsAllow: Boolean,

    /**
    * 优化任务
    */
    val optimizationTask: Boolean,

    /**
    * 体验任务
    */
    val experienceTask: Boolean,

    /**
    * 下载任务
    */
    val downLoadTask: Boolean,

    /**
    * 微信任务
    */
    val weChatTask: Boolean,

    /**
    * 蒙版广告
    */
    val maskAd: Boolean,

    /**
    * 显示任务提示
    */
    val showTaskTip: Boolean,

    /**
    * 显示置顶
    */
    val showToTop: Boolean,

    /**
    * Gio 埋点
    */
    val gioEnable: Boolean,

    /**
    * 显示广告标识
    */
    val showAdvertisingTip: Boolean,

    /**
    * 显示新手引导
    */
    val showNewbieGuide: Boolean,

    /**
    * 激励视频提示开关
    */
    val incentiveVideoToastEnable: Boolean,

    /**
    * 应用商店评论开关
    */
    val appMarketCommentEnable: Boolean,

    /**
    * 小游戏开关
    */
    val miniGameEnable: Boolean,

    /**
    * 开加开关
    */
    val kaijiaEnable: Boolean,

    /**
    * 刮刮乐开关
    */
    val scratchTicketEnable: Boolean,

    /**
    * 蒙版积分墙
    */
    val maskIntegralWall: Boolean,

    /**
    * 开加仅开屏开关
    */
    val kaijiaOnlySplashEnable: Boolean
)
