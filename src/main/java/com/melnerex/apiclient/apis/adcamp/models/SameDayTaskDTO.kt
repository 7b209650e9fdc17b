package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType

/**
 * One same-day task entry. RewardPrice is a plain Double, and PriceUnit decides how it is read.
 * IsComplete marks whether the task is done.
 */
data class SameDayTaskDTO(
    val SameDayTaskName: String?,              // 活动名字
    val PriceUnit: NoviceUserPriceUnit,             // 价格单位
    val RewardPrice: Double,                 // 奖励价格
    val SameDayTaskType: SameDayTaskActivityType,             // 活动类型
    val SameDayTaskRemark: String?,           // 备注信息
    val IsComplete: Boolean                 // 是否完成
)
