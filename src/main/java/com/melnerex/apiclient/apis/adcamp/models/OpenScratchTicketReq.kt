/*
 * Carries an Int id and type, plus a winningCode string that may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class OpenScratchTicketReq(
    val id: Int,
    val type: Int,
    val winningCode: String?,
)
