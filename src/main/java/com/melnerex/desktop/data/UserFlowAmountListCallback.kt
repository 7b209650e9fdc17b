/*
 * Passes a paged account-flow list response to the wrapped callback unchanged, with no success
 * check or filtering.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp

internal class UserFlowAmountListCallback(
    private val callback: (BasePageRsp<UserFlowAmountListRsp>) -> Unit
) : (BasePageRsp<UserFlowAmountListRsp>) -> Unit {
    override fun invoke(rsp: BasePageRsp<UserFlowAmountListRsp>) {
        callback(rsp)
    }
}
