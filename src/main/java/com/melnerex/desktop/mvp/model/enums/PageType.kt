package com.melnerex.desktop.mvp.model.enums

/**
 * @ClassName PageType
 * @Description 页面类型
 */
enum class PageType(val value : Int) {
    /**
     * Each value is a fixed integer code, so inserting or renumbering entries changes what
     * existing codes mean.
     */
    NewsDetailPage(0),
    MinePage(1),//个人中心页
    GamePage(2),//游戏页
    InvitedToEarnPage(3),//邀请赚钱页面
    TaskCenterPage(4),//任务中心页
    ShortVideoRewardPage(5),//短视频详情页奖励浮层
    WelcomePacket(6),//欢迎红包页
    CmGamePage(7),
    NovelToEarnPage(8), //小说赚钱页
    PureMinePage(9), //纯净模式我的页
    ScratchTicketPage(10), //刮刮乐
}
