package com.melnerex.apiclient.apis.adcamp.enums

//用户收入明细 项目类型(收入类型)
enum class UserIncomeItemType(val value:String) {
   
   //新闻
    News(value = "News"),
   
   //长文阅读阅读
    Novel(value = "Novel"),
    
    //搜索词点击
    Ad(value = "Ad"),
    
    // 视频浏览
    Vedio(value = "Vedio"),
    
    //微信小程序-游戏广告
    WechatProgramYJ(value = "WechatProgramYJ"),
    
    //微信小程序-下载应用
    WechatProgramMD(value = "WechatProgramMD"),
    
    //下载市场
    XL(value = "XL"),
    
    //Cpc-游戏广告
    CPCYJ(value = "CPCYJ"),
    
    //Cpa-游戏广告
    CPAYJ(value = "CPAYJ"),

    //Cpa-下载应用
    CPAMD(value = "CPAMD"),
    
    //Cpsa-游戏广告
    CPSAYJ(value = "CPSAYJ"),

    //Cpl-游戏广告
    CPLYJ(value = "CPLYJ"),

    //Cpl-新闻
    CPLXW(value = "CPLXW"),
    
    //Cpl-阵旭云
    CPLZXY(value = "CPLZXY"),
    
    //红包收益-猴来
    RedPacketHL(value = "RedPacketHL"),
    
    //红包收益-穿山甲
    RedPacketCSJ(value = "RedPacketCSJ"),

    //赚钱的途径   => 未知
    MakeManyUnknow(value = "MakeManyUnknow")
}
