/*
 * Immutable snapshot holding two Int counters, two reward lists and a video flag.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class LuckyWheel2UserInfo(
    val withdrawCardNum: Int,
    val lotteryNum: Int,
    val rewardItemNames: List<String>,
    val rewardItemTypes: List<Int>,
    val canWatchVideo: Boolean
)
