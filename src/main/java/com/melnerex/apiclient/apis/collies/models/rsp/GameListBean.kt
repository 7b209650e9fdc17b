/*
 * Holds one game list entry; only type can be reassigned after construction.
 */
package com.melnerex.apiclient.apis.collies.models.rsp

import com.melnerex.apiclient.apis.collies.models.enums.GameListType

data class GameListBean(
    val id: Int,
    var type: GameListType,
    val iconUrl: String,
    val title: String,
    val tip: String,
    val cash: Float
)
