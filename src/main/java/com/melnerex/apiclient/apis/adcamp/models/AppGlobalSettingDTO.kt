/*
 * Holds an app's global configuration as one immutable value, grouping upgrade, SDK, app,
 * open-screen, entry-item and withdrawal settings with static pages, menus, root and simulator
 * skip flags, newbie prize and timer-reward limits.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * foreGroundRedPacket, backGroundRedPacket and newsHomeListCmGames are the only nullable fields,
 * so every other field must be given; newbieTaskPrize carries no unit of its own.
 */
data class AppGlobalSettingDTO (
    //应用全局配置
     val upGrande:UpGrandeRsp,//升级设置
     val SDKSetting:SDKSettingRsp,//Sdk设置
     val appSetting:AppSettingRsp,//应用设置
     val appStaticPage:List<AppStaticPageDTO>,//应用静态页面
     val openScreen:OpenScreenDTO,//开屏设置
     val menuSetting:List<AppMenuSettingDto>,
     val entryControlItemSetting:EntryControlItemSettingRsp,//首页顶部入口项设置
     val myEntryControlItemSetting:MyEntryControlItemSettingRsp,//个人中心入口项设置
     val cashWithdrawalItemSetting:CashWithdrawalItemSettingRsp,//提现设置
     val isSkipRoot:Boolean,//是否跳过ROOT （Yes）是 （No）否
     val isSkipSimulator:Boolean,//是否跳过模拟器 （Yes）是 （No）否
     val foreGroundRedPacket:String?,
     val backGroundRedPacket:String?,
     val newbieTaskPrizeUnit: NoviceUserPriceUnit,
     val newbieTaskPrize:Double,
     val newsHomeListCmGames:String?,
     val timerRewardTimesControl:Int,//定时奖励次数
     val isTimerRewardIncentiveVideoNeedDownload:Boolean,//定时奖励广告是否需要跳转至下载(页面激励视频广告)
     val intervalIncentiveVideoTime:Int//间隔时间
)
