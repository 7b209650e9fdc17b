/*
 * Describes a session by nullable start and end time strings plus a draw count.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SessionDesc(

    /**
     * 开始时间
     */
    val startTime: String?,

    /**
     * 结束时间
     */
    val endTime: String?,

    /**
     * 抽奖次数
     */
    val drawCount: Int
)
