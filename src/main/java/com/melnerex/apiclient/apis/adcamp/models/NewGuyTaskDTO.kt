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
    val UrlType: SameDayTaskActivityType,
    /**
     * 任务URL
     */
    val Url: String?,
    /**
     * 任务名称
     */
    val Name: String?,
    /**
     * 任务价格
     */
    val RewardPrice: Double,
    /**
     * 任务说明
     */
    val Remark: String?,
    /**
     * 金额单位
     */
    val PriceUnit: NoviceUserPriceUnit,
    /**
     * 奖励说明
     */
    val RewardExplain: String?,
)
