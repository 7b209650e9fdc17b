package com.melnerex.apiclient.apis.adcamp.models

/**
 * WinItemName may be null; amount is a Double, so allow for fractional values.
 */
data class LuckyWheel2Rsp(
    val WinItemName: String?,
    val WinItemType: Int,
    val WinItemAmount: Double,
    val CanWatchVideo: Boolean
)
