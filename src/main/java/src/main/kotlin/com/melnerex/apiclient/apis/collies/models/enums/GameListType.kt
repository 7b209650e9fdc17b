package com.melnerex.apiclient.apis.collies.models.enums

/**
 * Each value is the string sent to the server; the two providers use different code schemes, one
 * with letter codes and one with numeric codes where negatives mark special sections.
 */
enum class GameListType(val value:String) {
    /// 入口
    Entrance(value = "entrance"),
    /// 多游 新游戏
    DuoYouNew(value = "new"),
    /// 闲玩推荐
    XianWanRecommend(value = "-99"),
    /// 多游 益智
    DuoYouPuzzle(value = "yz"),
    /// 闲玩 休闲游戏
    XianWanPuzzle(value = "1"),
    /// 多游 手游
    DuoYouHandGame(value = "sy"),
    /// 闲玩 手游
    XianWanHandGame(value = "3"),
    /// 大尺寸宣传
    XianWanSimpleAd(value = "-98"),
    /// 福利活动
    XianWanWelfareActivities(value = "-97"),
    /// 闲玩 钓鱼玩家必看
    XianWanFishing(value = "6"),
    /// 多游 全部
    DuoYouAll(value = "all"),
    /// 闲玩 全部游戏
    XianWanALL(value = "0"),
    /// 多游 游戏大厅
    DuoYou(value = "10"),
    /// 闲玩 游戏大厅
    XianWan(value = "11");
}
