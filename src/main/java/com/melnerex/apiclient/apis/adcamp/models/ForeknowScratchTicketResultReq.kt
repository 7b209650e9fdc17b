/*
 * Wraps one non-null Int id in an immutable value with generated equality.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ForeknowScratchTicketResultReq(
    val id:Int
)
