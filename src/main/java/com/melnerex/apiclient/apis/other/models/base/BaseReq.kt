/*
 * Request envelope carrying client, device, time and token fields around a nullable payload.
 */
package com.melnerex.apiclient.apis.other.models.base

data class BaseReq<T>(
    val appName: String = "",
    val channelName: String = "",
    val appVer: Int = 0,
    val deviceNo: String = "",
    val deviceOsVer: String = "",
    val deviceBrand: String = "",
    val reqTime: String?,
    val authToken: String?,
    var busParam: T?
)
