/*
 * Hands the withdrawal submission payload to the caller on success. A failed submission calls
 * nothing, so no error reaches the caller through this callback.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawRecodeRsp

class SubmitWithdrawCallback(
    private val success: (SubmitWithdrawRecodeRsp) -> Unit
) : (BaseRsp<SubmitWithdrawRecodeRsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<SubmitWithdrawRecodeRsp>) {
        if (rsp.isSuccess) {
            success(rsp.busParam as SubmitWithdrawRecodeRsp)
        }
    }
}
