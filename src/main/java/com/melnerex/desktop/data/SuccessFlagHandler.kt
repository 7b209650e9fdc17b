/*
 * Reports only the response's success flag to success, calling it on every response.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

private class SuccessFlagHandler(val success: (Boolean) -> Unit) : ((BaseRsp<Any>) -> Unit) {
    override fun invoke(it: BaseRsp<Any>) {
        success(it.isSuccess)
    }
}
