/*
 * Unwraps a successful invitation response and passes its payload to the callback; failed
 * responses are dropped.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.InvitationBaseDTO

internal class InvitationSuccessHandler(
    private val success: (InvitationBaseDTO) -> Unit
) : (BaseRsp<InvitationBaseDTO>) -> Unit {
    override fun invoke(it: BaseRsp<InvitationBaseDTO>) {
        if (it.isSuccess) {
            // The cast throws if a successful response has a null busParam.
            success(it.busParam as InvitationBaseDTO)
        }
    }
}
