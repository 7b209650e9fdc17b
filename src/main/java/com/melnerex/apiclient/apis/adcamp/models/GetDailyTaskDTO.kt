/*
 * Describes one entry with a SameDayTaskActivityType, a reward price with its NoviceUserPriceUnit,
 * two Boolean flags and five String fields; only those Strings may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType

data class GetDailyTaskDTO(
    val urlType:SameDayTaskActivityType,
    val name:String?,
    val remark:String?,
    val buttonContent:String?,
    val rewardPrice:Double,
    val priceUnit:NoviceUserPriceUnit,
    val isCompleted:Boolean,
    val url:String?,
    val isImmediateGet:Boolean,
    val rewardExplain:String?
)
