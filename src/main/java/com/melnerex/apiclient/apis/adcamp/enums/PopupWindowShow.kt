package com.melnerex.apiclient.apis.adcamp.enums

//弹框显示位置
enum class PopupWindowShow(val value:String){
    // 新闻首页
    HomePage("HomePage"),

    // 个人中心
    PersonalCenter("PersonalCenter"),

    // 新手弹框
    NewBie("NewBie"),

    // 首页悬浮窗
    HomeFloatWindows("HomeFloatWindows"),

    // 发现页
    FindPage("FindPage"),

    // 分类页
    ClassifyPage("ClassifyPage"),

    // 新闻页
    NewsPage("NewsPage"),

    // 忆揽页
    DraralioPage("DraralioPage"),

    // 游戏页
    GamePage("GamePage"),

    // 小说页
    ControlPage("ControlPage"),

    // 邀请赚钱首页
    InvitedToEarnPage("InvitedToEarnPage"),

    // 任务中心页
    TaskCenterPage("TaskCenterPage"),

    // 先玩赚钱页
    XianWanPage("XianWanPage"),

    // 爆趣游戏页
    BaoQuGamePage("BaoQuGamePage"),

    // 追书页
    NovelToEarnPage("NovelToEarnPage"),

    // 刮刮乐页
    ScratchTicketPage("ScratchTicketPage"),

}
