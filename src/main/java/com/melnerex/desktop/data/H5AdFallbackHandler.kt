/*
 * Chooses between a fresh H5 ad response and a fallback given at construction, and passes exactly
 * one of them to the callback.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp

internal class H5AdFallbackHandler(
    private val callBack: (BaseRsp<GetH5AdRsp>?) -> Unit,
    private val result: BaseRsp<GetH5AdRsp>
) : (BaseRsp<GetH5AdRsp>?) -> Unit {
    override fun invoke(rsp: BaseRsp<GetH5AdRsp>?) {
        // A null response and a response without busParam both select the stored result.
        if (rsp?.busParam == null) {
            callBack(result)
        } else {
            callBack(rsp)
        }
    }
}
