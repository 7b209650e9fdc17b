/*
 * Forwards the payload of a successful double-open-box response to success; when the response
 * fails, nothing is called.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp

internal class DoubleOpenBoxHandler(val success: (DoubleOpenBoxRsp) -> Unit) : ((BaseRsp<DoubleOpenBoxRsp>) -> Unit) {
    override fun invoke(it: BaseRsp<DoubleOpenBoxRsp>) {
        if (it.isSuccess) success(it.busParam as DoubleOpenBoxRsp)
    }
}
