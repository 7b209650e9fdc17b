package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType

/**
 * 新用户任务实体
 */
data class NewGuyTaskDTO(
    /**
     * 任务类型
     */
    val urlType: SameDayTaskActivityType,
    /**
     * 任务URL
     */
    val url: String?,
    /**
     * 任务名称
     */
    val name: String?,
    /**
     * 任务价格
     */
    val rewardPrice: Double,
    /**
     * 任务说明
     */
    val remark: String?,
    /**
     * 金额单位
     */
    val priceUnit: NoviceUserPriceUnit,
    /**
     * 奖励说明
     */
    val rewardExplain: String?,
)
