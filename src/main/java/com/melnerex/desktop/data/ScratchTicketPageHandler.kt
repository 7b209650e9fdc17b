/*
 * Passes each scratch ticket page response straight to the wrapped callback, leaving success and
 * empty-page handling to it.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp

internal class ScratchTicketPageHandler(
    private val callback: (BasePageRsp<ScratchTicketItemRsp>) -> Unit
) : (BasePageRsp<ScratchTicketItemRsp>) -> Unit {
    override fun invoke(it: BasePageRsp<ScratchTicketItemRsp>) {
        callback(it)
    }
}
