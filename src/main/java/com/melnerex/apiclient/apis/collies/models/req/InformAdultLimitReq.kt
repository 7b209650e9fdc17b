/*
 * Holds only the numeric id for an adult-limit notice request.
 */
package com.melnerex.apiclient.apis.collies.models.req

data class InformAdultLimitReq(
    val id: Long
)
