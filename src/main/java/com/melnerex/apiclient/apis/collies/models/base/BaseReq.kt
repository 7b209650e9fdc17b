/*
 * Generic request envelope: app and device fields, nullable time and token, and a mutable busParam
 * of type T.
 */
package com.melnerex.apiclient.apis.collies.models.base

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
