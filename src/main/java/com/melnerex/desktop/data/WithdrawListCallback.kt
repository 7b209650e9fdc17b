/*
 * Forwards a paged withdrawal list response unchanged to the wrapped callback and leaves success
 * checks to the caller.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListItemRsp

internal class WithdrawListCallback(
    private val callback: (BasePageRsp<WithdrawListItemRsp>) -> Unit
) : (BasePageRsp<WithdrawListItemRsp>) -> Unit {
    override fun invoke(rsp: BasePageRsp<WithdrawListItemRsp>) {
        callback(rsp)
    }
}
