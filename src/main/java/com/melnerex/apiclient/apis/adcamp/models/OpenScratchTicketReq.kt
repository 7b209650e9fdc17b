package com.melnerex.apiclient.apis.adcamp.models

/**
 * Scratch ticket open request; WinningCode is nullable, so it may be sent without one.
 */
data class OpenScratchTicketReq(
    val Id: Int,
    val Type: Int,
    val WinningCode: String?,
)
