package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * Property names are capitalised as in the service's JSON, so renaming one breaks mapping of the
 * payload.
 */
data class DailyCheckDTO(
    val DayOrder: Int,
    val DailyCount: Int,
    val PriceUnit: NoviceUserPriceUnit,
    val RewardPrice: Double,
    val SignType: Int,
)
