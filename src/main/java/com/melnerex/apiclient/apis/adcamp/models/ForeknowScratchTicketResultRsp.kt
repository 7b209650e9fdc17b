package com.melnerex.apiclient.apis.adcamp.models

/**
 * WinningCode is nullable, so callers must handle its absence, even when IsAward is true.
 */
data class ForeknowScratchTicketResultRsp(
    val IsAward:Boolean,
    val WinningCode:String?,
    val RewardType:Int,
    val RewardAmount:Double
)
