/*
 * Forwards the payload of a successful response only when it is present; failures and a null
 * busParam produce no call.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp

class LuckyWheel2Callback(
    private val success: (LuckyWheel2Rsp) -> Unit
) : (BaseRsp<LuckyWheel2Rsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<LuckyWheel2Rsp>) {
        if (rsp.isSuccess && rsp.busParam != null) {
            success(rsp.busParam as LuckyWheel2Rsp)
        }
    }
}
