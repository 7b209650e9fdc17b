/*
 * Pairs an Int dayOrder with a NoviceUserPriceUnit and a Double rewardPrice.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class FutureSignInInfo(
    val dayOrder:Int,
    val priceUnit:NoviceUserPriceUnit,
    val rewardPrice:Double
)
