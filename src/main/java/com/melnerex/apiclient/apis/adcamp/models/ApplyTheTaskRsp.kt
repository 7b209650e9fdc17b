package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MoreProfitTimeUnitType

/**
 * Counts, reward and timing are non-nullable; ReadTime is measured in the unit given by
 * DateTimeUnit.
 */
data class ApplyTheTaskRsp (


    val HaveReadNum: kotlin.Int,


    val TotalReadNum: kotlin.Int,


    val GoldPrize: kotlin.Long,


    val ReadTime: kotlin.Int,


    val DateTimeUnit: MoreProfitTimeUnitType,


    val LimitReadNum: kotlin.Int,


    val IsNextTask: kotlin.Boolean

)
