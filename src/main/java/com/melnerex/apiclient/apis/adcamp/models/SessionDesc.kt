package com.melnerex.apiclient.apis.adcamp.models

/**
 * One draw session; start and end times are nullable strings, not parsed here.
 */
data class SessionDesc(

    /**
     * 开始时间
     */
    val StartTime: String?,

    /**
     * 结束时间
     */
    val EndTime: String?,

    /**
     * 抽奖次数
     */
    val DrawCount: Int
)
