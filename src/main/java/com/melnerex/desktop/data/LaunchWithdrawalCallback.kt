/*
 * Adapts a withdrawal-launch response to a typed success handler, calling it only when the
 * response reports success.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalRsp

internal class LaunchWithdrawalCallback(
    private val success: (LaunchActivityWithdrawalRsp) -> Unit
) : (BaseRsp<LaunchActivityWithdrawalRsp>) -> Unit {
    override fun invoke(rsp: BaseRsp<LaunchActivityWithdrawalRsp>) {
        if (rsp.isSuccess) {
            // Unlike the sign-in callbacks, no null check comes before this cast.
            success(rsp.busParam as LaunchActivityWithdrawalRsp)
        }
    }
}
