package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType

/**
 * All text fields, including Url and ButtonContent, are nullable; IsCompleted, IsImmediateGet and
 * RewardPrice are not.
 */
data class GetDailyTaskDTO(
    val UrlType:SameDayTaskActivityType,
    val Name:String?,
    val Remark:String?,
    val ButtonContent:String?,
    val RewardPrice:Double,
    val PriceUnit:NoviceUserPriceUnit,
    val IsCompleted:Boolean,
    val Url:String?,
    val IsImmediateGet:Boolean,
    val RewardExplain:String?
)
