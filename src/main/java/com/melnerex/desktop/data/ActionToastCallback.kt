/*
 * Runs the success action for a successful response, and shows the server message only when it
 * contains "成功". Failed responses are ignored.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.universal.extentions.toast

class ActionToastCallback(
    private val success: () -> Unit
) : (BaseRsp<Any>) -> Unit {

    override fun invoke(rsp: BaseRsp<Any>) {
        if (rsp.isSuccess) {
            success()
            if (rsp.msg.contains("成功")) {
                toast(rsp.msg)
            }
        }
    }
}
