/*
 * Passes the typed payload of a successful response to the caller. A failed response results in no
 * call at all.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp

class OpenBoxCallback(
    private val success: (OpenBoxRsp) -> Unit
) : (BaseRsp<OpenBoxRsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<OpenBoxRsp>) {
        if (rsp.isSuccess) {
            success(rsp.busParam as OpenBoxRsp)
        }
    }
}
