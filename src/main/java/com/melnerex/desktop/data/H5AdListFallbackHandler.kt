/*
 * Makes the same fallback choice as the single H5 ad handler, but for a response that carries a
 * list of ads.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp

internal class H5AdListFallbackHandler(
    private val callBack: (BaseRsp<List<GetH5AdRsp>>?) -> Unit,
    private val result: BaseRsp<List<GetH5AdRsp>>
) : (BaseRsp<List<GetH5AdRsp>>?) -> Unit {
    override fun invoke(rsp: BaseRsp<List<GetH5AdRsp>>?) {
        // Only a missing response or a null busParam selects result; an empty list is non-null, so
        // rsp itself is passed on.
        if (rsp?.busParam == null) {
            callBack(result)
        } else {
            callBack(rsp)
        }
    }
}
