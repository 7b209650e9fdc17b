/*
 * Pairs a GameListType key with optional display text and a visibility flag.
 */
package com.melnerex.apiclient.apis.collies.models.rsp

import com.melnerex.apiclient.apis.collies.models.enums.GameListType

data class GameListTypeBean(
    val key: GameListType,
    val display: String?,
    val isShow: Boolean
)
