/*
 * Delivers the payload of a successful claim, or null when the server replies with exactly the
 * message "新手红包不能重复领取".
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp

class NoviceRedEnvelopeCallback(
    private val success: (ReceiveNoviceUserRedEnvelopeRsp?) -> Unit
) : (BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>) {
        if (rsp.isSuccess) {
            success(rsp.busParam as ReceiveNoviceUserRedEnvelopeRsp)
        } else if (rsp.msg == "新手红包不能重复领取") {
            success(null)
        }
    }
}
