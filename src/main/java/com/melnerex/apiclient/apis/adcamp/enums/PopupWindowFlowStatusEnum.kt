package com.melnerex.apiclient.apis.adcamp.enums

// 弹框流程 枚举
enum class PopupWindowFlowStatusEnum(val value:String){

    //新用户不在启动状态
    NewGuyNoLaunchAgain("NewGuyNoLaunchAgain"),

    //新用户启动状态
    NewGuyLaunchAgain("NewGuyLaunchAgain"),

    //已领取新人红包
    RecievedNewGuyRedPacket("RecievedNewGuyRedPacket"),

    //已展示欢迎红包
    ShowedWelcomeRedPacket("ShowedWelcomeRedPacket"),

    //已领取欢迎红包
    RecievedWelcomeRedPacket("RecievedWelcomeRedPacket"),

}
