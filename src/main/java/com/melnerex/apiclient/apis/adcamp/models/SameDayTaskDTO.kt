/*
 * Holds one same-day task entry: its name, its reward amount and the unit that amount is priced
 * in, its activity type, a remark and whether it is complete.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType

/**
 * The name and remark may be null, but the unit, type, reward and completion flag always carry a
 * value.
 */
data class SameDayTaskDTO(
    val sameDayTaskName: String?,              // 活动名字
    val priceUnit: NoviceUserPriceUnit,             // 价格单位
    val rewardPrice: Double,                 // 奖励价格
    val sameDayTaskType: SameDayTaskActivityType,             // 活动类型
    val sameDayTaskRemark: String?,           // 备注信息
    val isComplete: Boolean                 // 是否完成
)
