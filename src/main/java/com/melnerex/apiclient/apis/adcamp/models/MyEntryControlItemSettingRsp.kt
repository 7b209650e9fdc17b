package com.melnerex.apiclient.apis.adcamp.models

/**
 * 我的页面入口控制
 */
data class MyEntryControlItemSettingRsp(
    val highPrize: Boolean,
    val demoMakeMoney: Boolean,
    val incentiveVideo: Boolean,
    val luckyDraw: Boolean,
    val gameCenter: Boolean,
    /**
     * 红包福利
     */
    val redPacketWelfare: Boolean,
    val novel: Boolean,
    val funnyVideo: Boolean,
    /**
     * 资讯页面
     */
    val informationVideo: Boolean,
    /**
     * 邀请好友
     */
    val inviteFriends: Boolean,
    /**
     * 历史任务
     */
    val historicalTask: Boolean,
    val totallyWinning: Boolean,
)
