/*
 * Paged short-video request fields plus categoryTypeId; each defaults to zero when omitted.
 */
package com.melnerex.apiclient.apis.collies.models.req

data class ShortVideoDataByCategoryTypeIdReq(
    val page: Int=0,
    val size: Int = 0,
    val height: Int = 0,
    val width: Int = 0,
    val bitRate: Int = 0,
    val capacity: Double = 0.0,
    val refreshTime: Int = 0,
    val categoryTypeId: Int = 0
)
