package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PrizeCatetory

/**
 * PrizeCatetory keeps its spelling as the field key; PrizeNum is fractional while Coins and
 * ExtraPrizeNum are Long.
 */
data class UserState (
    val Coins : Long,
    val JoinCount : Int,
    val DrawCount : Int,
    val DoublecardCount : Int,
    val IsReadytoPrize : Boolean,
    val PrizeCatetory : PrizeCatetory,
    val PrizeNum : Double,
    val PayGold : Int,
    val ResiduePayDrawNum : Int,
    val ExtraPrizeNum : Long
)
