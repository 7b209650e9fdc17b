/*
 * Forwards each scratch ticket result response to the wrapped callback as it is, success or
 * failure, so the callback must check isSuccess itself.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp

internal class ForeknowScratchResultHandler(
    private val callback: (BaseRsp<ForeknowScratchTicketResultRsp>) -> Unit
) : (BaseRsp<ForeknowScratchTicketResultRsp>) -> Unit {
    override fun invoke(it: BaseRsp<ForeknowScratchTicketResultRsp>) {
        callback(it)
    }
}
