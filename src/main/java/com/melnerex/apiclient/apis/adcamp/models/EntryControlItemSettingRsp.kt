package com.melnerex.apiclient.apis.adcamp.models

/**
 * Response model of entry-point switches, one per feature entry, task type and display option. QQ
 * is the only nullable field, so it may be absent; every Boolean is non-null and needs a value at
 * construction. As a data class, equality and copy() cover all these fields, so adding or
 * reordering one changes the constructor order that positional callers depend on.
 */
data class EntryControlItemSettingRsp(
    /**
    * QQ 群
    */
    val QQ: String?,

    /**
    * 金币兑换
    */
    val GoldExchangeIsAllow: Boolean,

    /**
    * 趣味抽奖
    */
    val LuckyDrawIsAllow: Boolean,

    /**
    * 趣玩中心
    */
    val PlayCenterIsAllow: Boolean,

    /**
    * 红包福利
    */
    val RedEnvelopeWelfareIsAllow: Boolean,

    /**
    * 轻松赚
    */
    val EasilyMakeIsAllow: Boolean,

    /**
    * 趣赚快赚
    */
    val QuicklyMakeIsAllow: Boolean,

    /**
    * 低息贷款
    */
    val LowInterestLendIsAllow: Boolean,

    /**
    * 邀请好友
    */
    val ShareMakeIsAllow: Boolean,

    /**
    * 优化任务
    */
    val OptimizationTask: Boolean,

    /**
    * 体验任务
    */
    val ExperienceTask: Boolean,

    /**
    * 下载任务
    */
    val DownLoadTask: Boolean,

    /**
    * 微信任务
    */
    val WeChatTask: Boolean,

    /**
    * 蒙版广告
    */
    val MaskAd: Boolean,

    /**
    * 显示任务提示
    */
    val ShowTaskTip: Boolean,

    /**
    * 显示置顶
    */
    val ShowToTop: Boolean,

    /**
    * Gio 埋点
    */
    val GioEnable: Boolean,

    /**
    * 显示广告标识
    */
    val ShowAdvertisingTip: Boolean,

    /**
    * 显示新手引导
    */
    val ShowNewbieGuide: Boolean,

    /**
    * 激励视频提示开关
    */
    val IncentiveVideoToastEnable: Boolean,

    /**
    * 应用商店评论开关
    */
    val AppMarketCommentEnable: Boolean,

    /**
    * 小游戏开关
    */
    val MiniGameEnable: Boolean,

    /**
    * 开加开关
    */
    val KaijiaEnable: Boolean,

    /**
    * 刮刮乐开关
    */
    val ScratchTicketEnable: Boolean,

    /**
    * 蒙版积分墙
    */
    val MaskIntegralWall: Boolean,

    /**
    * 开加仅开屏开关
    */
    val KaijiaOnlySplashEnable: Boolean
)
