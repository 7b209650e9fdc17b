/*
 * Runs a no-argument action only for successful responses; the payload is ignored.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

class SuccessActionCallback(
    private val success: () -> Unit
) : (BaseRsp<Any>) -> Unit {

    override fun invoke(rsp: BaseRsp<Any>) {
        if (rsp.isSuccess) {
            success()
        }
    }
}
