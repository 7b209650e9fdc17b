package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * Global app settings in one immutable value. Only the four String fields may be null; every other
 * field, nested settings included, must arrive non-null. NewbieTaskPrize is read together with
 * NewbieTaskPrizeUnit, so change them as a pair.
 */
data class AppGlobalSettingDTO (
    //应用全局配置
     val UpGrande:UpGrandeRsp,//升级设置
     val SDKSetting:SDKSettingRsp,//Sdk设置
     val AppSetting:AppSettingRsp,//应用设置
     val AppStaticPage:List<AppStaticPageDTO>,//应用静态页面
     val OpenScreen:OpenScreenDTO,//开屏设置
     val MenuSetting:List<AppMenuSettingDto>,
     val EntryControlItemSetting:EntryControlItemSettingRsp,//首页顶部入口项设置
     val MyEntryControlItemSetting:MyEntryControlItemSettingRsp,//个人中心入口项设置
     val CashWithdrawalItemSetting:CashWithdrawalItemSettingRsp,//提现设置
     val IsSkipRoot:Boolean,//是否跳过ROOT （Yes）是 （No）否
     val IsSkipSimulator:Boolean,//是否跳过模拟器 （Yes）是 （No）否
     val ForeGroundRedPacket:String?,
     val BackGroundRedPacket:String?,
     val NewbieTaskPrizeUnit: NoviceUserPriceUnit,
     val NewbieTaskPrize:Double,
     val NewsHomeListCmGames:String?,
     val TimerRewardTimesControl:Int,//定时奖励次数
     val IsTimerRewardIncentiveVideoNeedDownload:Boolean,//定时奖励广告是否需要跳转至下载(页面激励视频广告)
     val IntervalIncentiveVideoTime:Int//间隔时间
)
