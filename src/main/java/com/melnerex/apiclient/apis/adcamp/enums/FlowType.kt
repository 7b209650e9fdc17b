package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Unknown comes first as the fallback flow type; the value strings keep odd spellings such as
 * GoldCoinEXchange and Fris, which must not be corrected.
 */
enum class FlowType (val value: String) {
    Unknown("Unknown"), //未知的
    Task("Task"), //新闻阅读
    Reward("Reward"), //打赏
    Invitation("Invitation"), //邀请
    BeInvited("BeInvited"), //被邀请  针对被邀请人
    Cash("Cash"), //提现
    Master("Master"), //师徒奖励
    CashFailure("CashFailure"), //退回提现金额
    NoviceGuideReward("NoviceGuideReward"), //新手引导下单
    NoviceUserActivityReward("NoviceUserActivityReward"), //新用户引导奖励
    GoldCoinEXchange("GoldCoinEXchange"), //金币兑换
    ActivityCash("ActivityCash"), //活动提现
    ActivityFailure("ActivityFailure"), //退回活动提现
    DailyCheck("DailyCheck"), //每日签到
    ToDayChallenge("ToDayChallenge"), //新闻多次阅读奖励
    ImprovingPersonal("ImprovingPersonal"), //完善个人信息
    BindPhoneNumber("BindPhoneNumber"), //绑定手机号
    ReadArticleLastDuration("ReadArticleLastDuration"), //连续阅读xx分钟
    DayReadArticle("DayReadArticle"), //每日读资讯xx篇
    SameDayFrisShareBill("SameDayFrisShareBill"), //当日首次分红
    SharedInvitationUrl("SharedInvitationUrl"), //分享邀请页面
    CPA("CPA"),
    CPSA("CPSA"),
    CPC("CPC"),
    CPL("CPL"),
    BrowseStrategyPrize("BrowseStrategyPrize"), //浏览策略奖励
    LuckyWheelPrize("LuckyWheelPrize"), //幸运转盘奖励
    JuXiangWan("JuXiangWan"), //聚享玩
    XiangWan("XiangWan"), //享玩
    PCEggs("PCEggs"), //PC蛋蛋
    DuoYou("DuoYou"), //多游
    XianYu("XianYu"),
    DoubleDailyCheck("DoubleDailyCheck"), //新闻双倍每日签到奖励
    DailyWatchVideoCheck("DailyWatchVideoCheck"), //每日观看视频签到奖励
    NewbieTask("NewbieTask"), //新手任务奖励
    CommentPrize("CommentPrize"), //评论奖励
    LuckyWheel2Prize("LuckyWheel2Prize"), //幸运转盘2
    MokuPrize("MokuPrize"), //莫古红包
    ScratchTicketPrize("ScratchTicketPrize"), //刮刮乐
    /**
     * The semicolon after the last constant is allowed with no body following and changes nothing.
     */
    OpenCalendarReminderPrize("OpenCalendarReminderPrize"); //打开万年历提醒
}
