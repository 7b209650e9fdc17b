package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Lists forty-four kinds of gold-coin flow entry. Each constant carries a value string spelled
 * exactly like its name, so valueOf(value) recovers the constant, and any unknown string throws
 * IllegalArgumentException. The ordinal of each constant follows its place in the declaration
 * list.
 */
enum class GoldFlowType(val value: String) {
    /**
     * This constant, along with others such as GoldCoinEXchange, DailyCheck and CPC, also appears
     * in FlowType with the same value string. A bare string therefore does not show which of the
     * two enums it came from.
     */
    SameDayFrisShareBill("SameDayFrisShareBill"), // 当日首次分红
    CpcSameDayFristPRize("CpcSameDayFristPRize"), // CPC当天奖励
    TreasureBox("TreasureBox"), // @"宝箱",
    GoldCoinEXchange("GoldCoinEXchange"), // @"金币兑换",
    CompleteExperienceTask("CompleteExperienceTask"), // @"完成体验任务",
    CompletePreferenceTask("CompletePreferenceTask"), // @"完成偏好任务",
    NoviceUserActivityReward("NoviceUserActivityReward"), // @"新用户引导奖励",
    DailyCheck("DailyCheck"), // @"每日签到",
    ShareInvitationLink("ShareInvitationLink"), // @"分享邀请链接",
    SameDayTwiceCpsa("SameDayTwiceCpsa"), //@"既是CPA又是CPS当天奖励",
    SameDayFristCpa("SameDayFristCpa"), //@"CPA当天后续奖励",
    SharedInvitationUrl("SharedInvitationUrl"), //@"分享邀请页",
    ClickSharedInvitationUrl("ClickSharedInvitationUrl"), //@"点击分享的邀请链接",
    ImprovingPersonal("ImprovingPersonal"), // @"完善个人信息",
    OpenSystemNotice("OpenSystemNotice"), // @"开启系统通知",
    WelcomeAward("WelcomeAward"), // @"欢迎奖励",
    Feedback("Feedback"), // @"问题反馈",
    BrowseReward("BrowseReward"), // @"浏览奖励",
    DayReadArticle("DayReadArticle"), // @"每日阅读文章",
    PlayGame("PlayGame"), // @"玩游戏",
    BindPhoneNumber("BindPhoneNumber"), // @"绑定手机号",
    IncentiveVideo("IncentiveVideo"), // @"激励视频",
    InviteForeverAward("InviteForeverAward"), // @"邀请常驻奖励",
    /**
     * Differs from CPC further down in both name and value string, so valueOf never confuses the
     * two.
     */
    CPCRecorded("CPCRecorded"), // @"CPC记录",
    InvicationFirstPrize("InvicationFirstPrize"), // @"邀请首次奖励",
    InviteesFirstPrize("InviteesFirstPrize"), // @"被邀请人首次奖励",
    SearchWordOptimizePrize("SearchWordOptimizePrize"), // @"搜索词优化奖励",
    ReadArticleLastDuration("ReadArticleLastDuration"), // @"阅读文章持续时长",
    WatchVedioLastDuration("WatchVedioLastDuration"), // @"观看视频持续时长",
    MoreProfitPrize("MoreProfitPrize"), // @"更多利润奖励",
    WeChatAppletPrize("WeChatAppletPrize"), //@"微信小程序奖励",
    MidongTask("MidongTask"), // @"米动任务",
    WatchReward("WatchReward"), // @"观看奖励",
    /**
     * Declared in the middle of the list, so inserting or reordering constants above it shifts its
     * ordinal and the ordinals of all constants after it.
     */
    CPC("CPC"),
    BrowseStrategyPrize("BrowseStrategyPrize"), // @"看点-浏览策略奖励",
    ManualBatchPrize("ManualBatchPrize"), // @"手动批量奖励",
    LuckyWheelPrize("LuckyWheelPrize"), // @"幸运转盘奖励",
    DoubleDailyCheck("DoubleDailyCheck"), // @"双倍每日签到",
    DailyWatchVideoCheck("DailyWatchVideoCheck"), // @"每日观看视频签到",
    CommentPrize("CommentPrize"), //@"评论奖励",
    LuckyWheel2Prize("LuckyWheel2Prize"), // @"幸运转盘2奖励",
    NovelToEarn("NovelToEarn"), //@"看小说赚钱",
    ScratchTicketPrize("ScratchTicketPrize"), // @"刮刮乐奖励",
    OpenCalendarReminderPrize("OpenCalendarReminderPrize"), //@"打开万年历提醒",
}
