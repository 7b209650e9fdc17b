/*
 * A stateless shared callback that discards every response, success or failure.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

/**
 * 网络回调，忽略回调内容
 */
object IgnoreResultCallback : (BaseRsp<Any>) -> Unit {
    override fun invoke(rsp: BaseRsp<Any>) {}
}
