package com.melnerex.apiclient.apis.collies.models.rsp

/**
 * Every field has a default, so a missing key yields zero or an empty string rather than null.
 */
data class BannerBean constructor(
    val Id: Int = 0,
    val CoverImgUrl:String = "",
    val Path:String = "",
    val Type:Int = 0,
    val Position: Int = 0
)
