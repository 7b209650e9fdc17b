/*
 * Passes each paged reward log response through unchanged. Success checks and paging fields are
 * left entirely to the wrapped callback.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog

class ScratchTicketRewardLogCallback(
    private val callback: (BasePageRsp<ScratchTicketRewardLog>) -> Unit
) : (BasePageRsp<ScratchTicketRewardLog>) -> Unit {

    override fun invoke(rsp: BasePageRsp<ScratchTicketRewardLog>) {
        callback(rsp)
    }
}
