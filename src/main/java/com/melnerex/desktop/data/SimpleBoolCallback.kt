/*
 * Turns a response into a single Boolean call: true when isSuccess holds, false otherwise.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

class SimpleBoolCallback(
    private val success: (Boolean) -> Unit
) : (BaseRsp<Any>) -> Unit {

    override fun invoke(rsp: BaseRsp<Any>) {
        if (rsp.isSuccess) {
            success(true)
        } else {
            success(false)
        }
    }
}
