/*
 * Captures a callback and a fixed response at construction, and each call delivers that same
 * response to the callback.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

internal class ResultCallback(
    private val callBack: (BaseRsp<Any?>) -> Unit,
    private val result: BaseRsp<Any?>
) : () -> Unit {
    override fun invoke() {
        callBack(result)
    }
}
