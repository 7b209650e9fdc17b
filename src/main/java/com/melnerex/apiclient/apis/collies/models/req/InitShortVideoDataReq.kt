/*
 * Groups short-video size, height, width and bit rate; each defaults to zero.
 */
package com.melnerex.apiclient.apis.collies.models.req

data class InitShortVideoDataReq(
    val size: Int = 0,
    val height: Int = 0,
    val width: Int = 0,
    val bitRate: Int = 0
)
