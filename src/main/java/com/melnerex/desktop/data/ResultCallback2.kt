/*
 * Binds a response to a handler so it can run later as a no-argument action.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

private class ResultCallback2(private val callBack: (BaseRsp<*>) -> Unit, private val result: BaseRsp<*>) : () -> Unit {
    override fun invoke() {
        callBack(result)
    }
}
