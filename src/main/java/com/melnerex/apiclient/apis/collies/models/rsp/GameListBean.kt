package com.melnerex.apiclient.apis.collies.models.rsp

import com.melnerex.apiclient.apis.collies.models.enums.GameListType

/**
 * Fields have no defaults, and type is mutable so it can be reassigned after construction.
 */
data class GameListBean(
    val Id: Int,
    var type: GameListType,
    val IconUrl: String,
    val Title: String,
    val Tip: String,
    val Cash: Float
)
