package com.melnerex.apiclient.apis.adcamp.enums

//H5 弹框跳转的路径
enum class PopupWindowPathUrl(val value:String){

    // RN 高价任务
    HighPriceTask("HighPriceTask"),

    // RN 游戏中心
    GameCenter("GameCenter"),

    // RN 免费小说
    FreeNovel("FreeNovel"),

    // RN 还能赚多少钱
    HowMuchMoney("HowMuchMoney"),

    // RN 邀请朋友
    InviteFriend("InviteFriend"),

    // RN 提现
    CashWithdrawal("CashWithdrawal"),

    // RN 个人中心
    PersonalCenter("PersonalCenter"),

    // RN 首页
    HomePage("HomePage"),

    // RN 幸运转盘
    LuckWheelPage("LuckWheelPage"),
}
