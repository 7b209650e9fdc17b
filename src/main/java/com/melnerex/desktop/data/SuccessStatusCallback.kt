/*
 * Passes isSuccess straight to the callback, so it fires for every response.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

class SuccessStatusCallback(
    private val callback: (Boolean) -> Unit
) : (BaseRsp<Any>) -> Unit {

    override fun invoke(rsp: BaseRsp<Any>) {
        callback(rsp.isSuccess)
    }
}
