/*
 * Forwards the daily sign-in payload to the handler only when the response succeeded and carries a
 * non-null payload.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.TodaySignInDTO

internal class TodaySignInSuccessCallback(
    private val success: (TodaySignInDTO) -> Unit
) : (BaseRsp<TodaySignInDTO>) -> Unit {
    override fun invoke(rsp: BaseRsp<TodaySignInDTO>) {
        if (rsp.isSuccess && rsp.busParam != null) {
            success(rsp.busParam as TodaySignInDTO)
        }
    }
}
