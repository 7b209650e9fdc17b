package com.melnerex.apiclient.apis.collies.models.req

/**
 * Every field defaults to 0, so an instance built with no arguments sends all zeros.
 */
data class InitShortVideoDataReq(
    val Size: Int = 0,
    val Height: Int = 0,
    val Width: Int = 0,
    val BitRate: Int = 0
)
