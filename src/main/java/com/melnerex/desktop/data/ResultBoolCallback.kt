/*
 * Reduces any response to its isSuccess flag and calls back once with true or false.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

class ResultBoolCallback(
    private val callback: (Boolean) -> Unit
) : (BaseRsp<Any>) -> Unit {

    override fun invoke(rsp: BaseRsp<Any>) {
        if (rsp.isSuccess) {
            callback(true)
        } else {
            callback(false)
        }
    }
}
