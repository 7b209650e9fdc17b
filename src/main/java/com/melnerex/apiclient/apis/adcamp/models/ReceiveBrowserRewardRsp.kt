/*
 * Carries an integer reward price, four Boolean flags and one integer count, all non-null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ReceiveBrowserRewardRsp(
    val rewardPrice: Int,
    val hasNextReward: Boolean,
    val isContinuousTiming: Boolean,
    val singleTimes: Int,
    val rewardConfig: Boolean,
    val hasTodayReward: Boolean
)
