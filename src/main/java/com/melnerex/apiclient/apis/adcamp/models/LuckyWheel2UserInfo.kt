package com.melnerex.apiclient.apis.adcamp.models

/**
 * Reward names and types are two separate lists; nothing here enforces equal lengths.
 */
data class LuckyWheel2UserInfo(
    val WithdrawCardNum: Int,
    val LotteryNum: Int,
    val RewardItemNames: List<String>,
    val RewardItemTypes: List<Int>,
    val CanWatchVideo: Boolean
)
