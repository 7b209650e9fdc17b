/*
 * Response result codes covering success, refusals from limits, exhausted counts, timing and
 * frozen accounts, network and parsing failures, and general errors; each value repeats its
 * constant name.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class BaseRspCode(val value: String) {
    /**
     * Only the first three constants report success; the rest report pending, refused or failed
     * outcomes.
     */
    Success("Success"),//成功
    UserRegisterSuccess("UserRegisterSuccess"),//用户注册成功
    UserLoginSuccess("UserLoginSuccess"),//用户登录成功
    PayDrawCountExhaust("PayDrawCountExhaust"),//付费抽奖次数以用完，请先开通抽奖权限
    NotEnoughMoney("NotEnoughMoney"),//金币不足，无法提现
    NotAllowBuy("NotAllowBuy"),//不能使用金币购买
    NotReachPrizeCondition("NotReachPrizeCondition"),//令牌可能不足无法提取或不可领取
    DrawCountExhaust("DrawCountExhaust"),//抽奖次数已用完或未达抽奖条件
    AmountExcess("AmountExcess"),//超过该提现额度,或该项提现已达上限
    AlreadyEnd("AlreadyEnd"),//已结束
    AbouttoBegin("AbouttoBegin"),//即将开始
    ActivityClosed("ActivityClosed"),//暂未开放
    NotConfigLuckyWheel("NotConfigLuckyWheel"),//暂未配置大转盘，无法抽奖
    UserBeFreeze("UserBeFreeze"),//您的账号已被冻结
    Processing("Processing"),//处理中
    TodayArticleHasReceived("TodayArticleHasReceived"),//该文章已领取
    Timeout("Timeout"),//超时
    CurrentArticleHasReceived("CurrentArticleHasReceived"),//本次文章已领取
    NoBrowseRewardRuleConfig("NoBrowseRewardRuleConfig"),//暂时没有此种浏览奖励规则的配置
    NetWorkUnavailable("NetWorkUnavailable"),//网络不可用
    ResolveResponseContentError("ResolveResponseContentError"),//解析响应内容错误
    Unauthorization("Unauthorization"),
    NotFound("NotFound"),
    SystemError("SystemError"),
    SignError("SignError"),
    ParamsError("ParamsError"),
    DenyGet("DenyGet"),
    Fail("Fail")
}
