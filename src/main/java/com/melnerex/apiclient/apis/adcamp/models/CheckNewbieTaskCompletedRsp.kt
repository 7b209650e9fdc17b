/*
 * Holds four non-null flags covering reward receipt, box opening, video completion and browsing.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CheckNewbieTaskCompletedRsp(
    val isReceiveNewbieTaskReward: Boolean,
    val isOpenBox: Boolean,
    val isWatchVideoCompleted: Boolean,
    val isBrowseReward:Boolean
)
