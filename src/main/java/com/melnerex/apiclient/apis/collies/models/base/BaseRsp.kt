/*
 * Response envelope with code, message, success flag and a nullable busParam payload.
 */
package com.melnerex.apiclient.apis.collies.models.base

data class BaseRsp<T>(
    val code: String = "",
    val msg: String = "",
    val isSuccess: Boolean = false,
    val busParam: T?
)
