/*
 * Runs the no-argument success action only when the response reports success, and ignores its
 * payload.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

internal class SuccessOnlyCallback(
    private val success: () -> Unit
) : (BaseRsp<Any>) -> Unit {
    override fun invoke(rsp: BaseRsp<Any>) {
        if (rsp.isSuccess) {
            success()
        }
    }
}
