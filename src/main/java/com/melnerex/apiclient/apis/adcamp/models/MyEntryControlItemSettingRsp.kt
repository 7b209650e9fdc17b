package com.melnerex.apiclient.apis.adcamp.models

/**
 * 我的页面入口控制
 */
data class MyEntryControlItemSettingRsp(
    val HighPrize: Boolean,
    val DemoMakeMoney: Boolean,
    val IncentiveVideo: Boolean,
    val LuckyDraw: Boolean,
    val GameCenter: Boolean,
    /**
     * 红包福利
     */
    val RedPacketWelfare: Boolean,
    val Novel: Boolean,
    val FunnyVideo: Boolean,
    /**
     * 资讯页面
     */
    val InformationVideo: Boolean,
    /**
     * 邀请好友
     */
    val InviteFriends: Boolean,
    /**
     * 历史任务
     */
    val HistoricalTask: Boolean,
    val TotallyWinning: Boolean,
)
