/*
 * Same field names as ReceiveBrowserRewardRsp minus rewardPrice, but in a different constructor
 * order.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ReportBrowsingHistoryRsp(
    val isContinuousTiming: Boolean,
       val singleTimes: Int,
       val hasNextReward: Boolean,
       val rewardConfig: Boolean,
       val hasTodayReward:Boolean
)
