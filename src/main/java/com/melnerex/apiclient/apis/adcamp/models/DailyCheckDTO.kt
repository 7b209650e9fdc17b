/*
 * Holds one entry with its day order, a count, a reward price in a unit, and an integer sign type.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class DailyCheckDTO(
    val dayOrder: Int,
    val dailyCount: Int,
    val priceUnit: NoviceUserPriceUnit,
    val rewardPrice: Double,
    val signType: Int,
)
