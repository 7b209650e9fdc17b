package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserActivityType
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * 新手任务列表实体
 */
data class NoviceUserTaskDTO(
    /**
     * 任务类型
     */
    val activityType: NoviceUserActivityType,
    /**
     * 任务名称
     */
    val activityName: String?,
    /**
     * 任务价格
     */
    val rewardPrice: Double,
    /**
     * 任务说明
     */
    val activityRemark: String?,
    /**
     * 金额单位
     */
    val priceUnit: NoviceUserPriceUnit,
)
