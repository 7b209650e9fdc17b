package com.melnerex.apiclient.apis.collies.models.base

/**
 * Request envelope; BusParam is a var so one base request can carry different payloads.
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
