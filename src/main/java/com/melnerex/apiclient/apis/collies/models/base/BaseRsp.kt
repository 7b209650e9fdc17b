package com.melnerex.apiclient.apis.collies.models.base

/**
 * Response envelope; IsSuccess defaults to false and BusParam may be null.
 */
data class BaseRsp<T>(
    val Code: String = "",
    val Msg: String = "",
    val IsSuccess: Boolean = false,
    val BusParam: T?
)
