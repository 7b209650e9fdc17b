/*
 * On a successful response, this clears the UserManager session, schedules the success action for
 * 600 ms later and toasts the server message; failures do nothing.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.toast

internal class DelayedSuccessCallback(
    private val success: () -> Unit
) : (BaseRsp<Any>) -> Unit {
    override fun invoke(rsp: BaseRsp<Any>) {
        if (!rsp.isSuccess) return
        val userManager = UserManager.instance
        userManager.clearSession()
        // The action runs 600 ms after the session is cleared, while the toast below shows at
        // once.
        userManager.postDelayed(600L) { success() }
        val msg = rsp.msg
        msg.toast()
    }
}
