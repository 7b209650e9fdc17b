package com.melnerex.apiclient.apis.other.models.base

/**
 * Only ReqTime, AuthToken and BusParam lack defaults, so every construction must pass them, even
 * as null.
 */
data class BaseReq<T>(
    val AppName: String = "",
    val ChannelName: String = "",
    val AppVer: Int = 0,
    val DeviceNo: String = "",
    val DeviceOsVer: String = "",
    val DeviceBrand: String = "",
    val ReqTime: String?,
    val AuthToken: String?,
    var BusParam: T?
)
