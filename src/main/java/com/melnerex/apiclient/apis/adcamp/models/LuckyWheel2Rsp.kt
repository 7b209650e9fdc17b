/*
 * Immutable result: nullable item name, Int type code, Double amount, video flag.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class LuckyWheel2Rsp(
    val winItemName: String?,
    val winItemType: Int,
    val winItemAmount: Double,
    val canWatchVideo: Boolean
)
