package com.melnerex.apiclient.apis.adcamp.models

/**
 * 设置日历提醒奖励
 * @param UserId 用户id
 * @param PrizeMoney 奖励金额
 */

data class GetOpenCalendarReminderPrizeRsp(
    val userId: Long,
    val prizeMoney: Double
)
