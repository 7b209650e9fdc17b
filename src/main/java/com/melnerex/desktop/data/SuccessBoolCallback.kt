/*
 * Calls back once for each response, with true for success and false for any failure.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

class SuccessBoolCallback(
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
