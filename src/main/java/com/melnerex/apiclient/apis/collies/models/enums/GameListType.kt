package com.melnerex.apiclient.apis.collies.models.enums

import com.google.gson.annotations.SerializedName

/**
 * Each value is the string sent to the server; the two providers use different code schemes, one
 * with letter codes and one with numeric codes where negatives mark special sections.
 */
enum class GameListType(val value:String) {
    /// 入口
    @SerializedName("entrance") Entrance(value = "entrance"),
    /// 多游 新游戏
    @SerializedName("new") DuoYouNew(value = "new"),
    /// 闲玩推荐
    @SerializedName("-99") XianWanRecommend(value = "-99"),
    /// 多游 益智
    @SerializedName("yz") DuoYouPuzzle(value = "yz"),
    /// 闲玩 休闲游戏
    @SerializedName("1") XianWanPuzzle(value = "1"),
    /// 多游 手游
    @SerializedName("sy") DuoYouHandGame(value = "sy"),
    /// 闲玩 手游
    @SerializedName("3") XianWanHandGame(value = "3"),
    /// 大尺寸宣传
    @SerializedName("-98") XianWanSimpleAd(value = "-98"),
    /// 福利活动
    @SerializedName("-97") XianWanWelfareActivities(value = "-97"),
    /// 闲玩 钓鱼玩家必看
    @SerializedName("6") XianWanFishing(value = "6"),
    /// 多游 全部
    @SerializedName("all") DuoYouAll(value = "all"),
    /// 闲玩 全部游戏
    @SerializedName("0") XianWanALL(value = "0"),
    /// 多游 游戏大厅
    @SerializedName("10") DuoYou(value = "10"),
    /// 闲玩 游戏大厅
    @SerializedName("11") XianWan(value = "11");
}
