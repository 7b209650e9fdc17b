package com.melnerex.apiclient.apis.adcamp.models

/**
 * Capitalised property names are kept as they stand; CreatedAt is a nullable String.
 */
data class LuckyWheelRewardLog(
    val Id : Long,
    val UserId : Long,
    val Type : Int,
    val Amount : Double,
    val CreatedAt : String?
)
