/*
 * Bundles a Boolean isAward, nullable winningCode, Int rewardType and Double rewardAmount.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ForeknowScratchTicketResultRsp(
    val isAward:Boolean,
    val winningCode:String?,
    val rewardType:Int,
    val rewardAmount:Double
)
