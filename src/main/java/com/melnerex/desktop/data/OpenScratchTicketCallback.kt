/*
 * Forwards every response unchanged, whether it succeeded or failed, so the caller must check
 * isSuccess and busParam itself.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp

class OpenScratchTicketCallback(
    private val callback: (BaseRsp<OpenScratchTicketRsp>) -> Unit
) : (BaseRsp<OpenScratchTicketRsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<OpenScratchTicketRsp>) {
        callback(rsp)
    }
}
