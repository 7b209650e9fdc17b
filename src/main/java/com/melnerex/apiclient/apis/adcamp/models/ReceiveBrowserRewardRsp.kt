package com.melnerex.apiclient.apis.adcamp.models

/**
 * Value-based equality covers all six fields; none of them is nullable.
 */
data class ReceiveBrowserRewardRsp(
    val RewardPrice: Int,
    val HasNextReward: Boolean,
    val IsContinuousTiming: Boolean,
    val SingleTimes: Int,
    val RewardConfig: Boolean,
    val HasTodayReward: Boolean
)
