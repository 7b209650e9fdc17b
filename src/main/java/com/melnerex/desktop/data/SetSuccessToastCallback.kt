/*
 * On success, runs the action and then shows the fixed toast "设置成功！". Failures do nothing.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.universal.extentions.toast

class SetSuccessToastCallback(
    private val success: () -> Unit
) : (BaseRsp<Any>) -> Unit {

    override fun invoke(rsp: BaseRsp<Any>) {
        if (rsp.isSuccess) {
            success()
            toast("设置成功！")
        }
    }
}
