package com.melnerex.apiclient.apis.adcamp.enums

//运行幸运转盘命令
enum class RunLuckyWheelCmd(val value:String) {

    //获取基本信息
    GetBaseInfo(value = "GetBaseInfo"),

    //转动幸运转盘
    Spin(value = "Spin"),

    //获取金币
    GetCoins(value = "GetCoins"),

    //获取现金
    GetCach(value = "GetCach"),

    //获取双倍卡
    GetDoublecard(value = "GetDoublecard"),

    //使用双倍卡
    UseDoublecard(value = "UseDoublecard"),

    //购买抽奖次数
    BuyDrawCount(value = "BuyDrawCount"),

    //获取额外奖励
    GetExtraPrize(value = "GetExtraPrize"),
}
