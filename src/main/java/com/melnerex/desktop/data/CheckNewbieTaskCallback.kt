/*
 * Hands the typed payload of a successful response to the caller. Failed responses are dropped
 * without any call.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp

class CheckNewbieTaskCallback(
    private val success: (CheckNewbieTaskCompletedRsp) -> Unit
) : (BaseRsp<CheckNewbieTaskCompletedRsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<CheckNewbieTaskCompletedRsp>) {
        if (rsp.isSuccess) {
            // The cast requires busParam to be set whenever isSuccess is true.
            success(rsp.busParam as CheckNewbieTaskCompletedRsp)
        }
    }
}
