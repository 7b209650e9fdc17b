/*
 * Page, size, dimension, bit rate, capacity and refresh-time values, each defaulting to zero when
 * omitted.
 */
package com.melnerex.apiclient.apis.collies.models.req

data class ShortVideoDataReq(
    val page: Int=0,
    val size: Int = 0,
    val height: Int = 0,
    val width: Int = 0,
    val bitRate: Int = 0,
    val capacity: Double = 0.0,
    val refreshTime: Int = 0
)
