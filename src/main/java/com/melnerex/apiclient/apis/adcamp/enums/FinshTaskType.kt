package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Lists twenty-one task-completion kinds, each carrying a value string identical to its name.
 * Lookup by string is case-sensitive, so only the exact spelling resolves through valueOf. A new
 * constant needs a matching value string to keep that round trip.
 */
enum class FinshTaskType(val value: String) {
    /**
     * The first four constants have no comment. Their values are the same uppercase strings as
     * their names.
     */
    CPC("CPC"),
    CPA("CPA"),
    CPL("CPL"),
    ASO("ASO"),
    Invite("Invite"), //邀请有奖
    ReadArticle("ReadArticle"), //连续阅读时长
    InviteFriendNumber("InviteFriendNumber"), //邀请好友数量
    DailyReadDuration("DailyReadDuration"), // 每日阅读时长
    ContinuousLoginDays("ContinuousLoginDays"), // 连续登录天数
    ContinuousSignInDays("ContinuousSignInDays"), // 连续签到天数
    DailyWatchDuration("DailyWatchDuration"), //每日观看时长
    NewbieTask("NewbieTask"), //新手任务
    IncentiveVideo("IncentiveVideo"), //激励视频
    MakeMore("MakeMore"),
    /**
     * The constants that start with Is keep that prefix in their value strings too.
     */
    IsBandingPhone("IsBandingPhone"), //绑定手机号
    IsCompleteOneWechatTask("IsCompleteOneWechatTask"), //完成关注微信公众号
    IsImprovingPersonal("IsImprovingPersonal"), //完善个人信息
    IsOpenSystemNotice("IsOpenSystemNotice"), //开启系统通知
    IsWatchVideoSignIn("IsWatchVideoSignIn"), //观看视频签到（开屏）
    WithdrawCardNum("WithdrawCardNum"), //提现卡数量
    IntervalIncentiveVideo("IntervalIncentiveVideo"), // 间隔激励视频
}
