package com.melnerex.apiclient.apis.adcamp.models

/**
 * Holds the same flags as ReceiveBrowserRewardRsp, without RewardPrice.
 */
data class ReportBrowsingHistoryRsp(
    val IsContinuousTiming: Boolean,
       val SingleTimes: Int,
       val HasNextReward: Boolean,
       val RewardConfig: Boolean,
       val HasTodayReward:Boolean
)
