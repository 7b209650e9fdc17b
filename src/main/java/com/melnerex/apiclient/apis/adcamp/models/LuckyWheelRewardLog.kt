/*
 * Immutable log entry: two Long ids, Int type, Double amount, nullable creation-time string.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class LuckyWheelRewardLog(
    val id : Long,
    val userId : Long,
    val type : Int,
    val amount : Double,
    val createdAt : String?
)
