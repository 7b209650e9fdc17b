package com.melnerex.apiclient.apis.adcamp.enums

//用户收入类型 (收入明细 -> 收入类型)
enum class UserIncomeType(val value:String) {
    
    //MakeMany
    MakeMany(value = "MakeMany"),
    
    //ArticalRead
    ArticalRead(value = "ArticalRead"),
    
    //VedioWatch
    VedioWatch(value = "VedioWatch"),
    
    // Duration
    Duration(value = "Duration"),
    
    // DailyTask
    DailyTask(value = "DailyTask"),
    
    //DailySignIn
    DailySignIn(value = "DailySignIn"),
    
    // WechatProgram
    WechatProgram(value = "WechatProgram"),
    
    // CPC
    CPC(value = "CPC"),
    
    //CPA
    CPA(value = "CPA"),
    
    // CPSA
    CPSA(value = "CPSA"),
    
    //CPL
    CPL(value = "CPL"),
    
    //新人任务
    NewbieTask(value = "NewbieTask"),
    
    //红包
    RedPacket(value = "RedPacket"),
    
    //激励视频
    IncentiveVedio(value = "IncentiveVedio"),
    
    
    //无
    none(value = "none")
    
}
