/*
 * Forwards a paged gold-coin flow list response unchanged to the wrapped callback, so both success
 * and failure reach it.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp

internal class UserGoldCoinFlowAmountListCallback(
    private val callback: (BasePageRsp<UserGoldCoinFlowAmountListRsp>) -> Unit
) : (BasePageRsp<UserGoldCoinFlowAmountListRsp>) -> Unit {
    override fun invoke(rsp: BasePageRsp<UserGoldCoinFlowAmountListRsp>) {
        callback(rsp)
    }
}
