/*
 * Unwraps a withdrawal-eligibility check response and gives its payload to success only when the
 * response is successful; failures produce no call.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCanWithdrawalRsp

/**
 * 提现资格检查
 */
private class CheckWithdrawalHandler(val success: (CheckUserCanWithdrawalRsp) -> Unit) : ((BaseRsp<CheckUserCanWithdrawalRsp>) -> Unit) {
    override fun invoke(it: BaseRsp<CheckUserCanWithdrawalRsp>) {
        if (it.isSuccess) success(it.busParam as CheckUserCanWithdrawalRsp)
    }
}
