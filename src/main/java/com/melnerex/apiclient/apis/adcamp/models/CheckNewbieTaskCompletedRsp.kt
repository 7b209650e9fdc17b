package com.melnerex.apiclient.apis.adcamp.models

/**
 * All four flags are non-null Booleans, so whether an absent key gets a default of false depends
 * on the deserializer.
 */
data class CheckNewbieTaskCompletedRsp(
    val IsReceiveNewbieTaskReward: Boolean,
    val IsOpenBox: Boolean,
    val IsWatchVideoCompleted: Boolean,
    val IsBrowseReward:Boolean
)
