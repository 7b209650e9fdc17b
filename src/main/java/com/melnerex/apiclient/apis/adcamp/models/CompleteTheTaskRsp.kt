package com.melnerex.apiclient.apis.adcamp.models

/**
 * GoldPrize is a Long while the counters are Int, so a large prize value does not overflow here.
 */
data class CompleteTheTaskRsp(
    val GoldPrize: Long,
    val HaveReadNum: Int,
    val TotalReadNum: Int,
    val ReadTime: Int,
    val LimitReadNum: Int,
    val IsNextTask: Boolean
)
