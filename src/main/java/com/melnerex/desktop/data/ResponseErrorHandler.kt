/*
 * Routes a response by its code. An unauthorization code clears one account flag, or else reports
 * the error and clears the session. A network-unavailable code toasts and posts a no-network
 * event, and any other failure toasts the server message.
 */
package com.melnerex.desktop.data

import android.content.Context

import com.umeng.analytics.MobclickAgent as EventLogger
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.desktop.R
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.toast

internal class ResponseErrorHandler(
    private val context: Context
) : (BaseRsp<*>) -> Unit {
    override fun invoke(rsp: BaseRsp<*>) {
        val code = rsp.code
        val unauth = BaseRspCode.Unauthorization.value
        val isUnauth = code == unauth
        if (isUnauth) {
            val userManager = UserManager.instance
            val isSyncedOrFetched = userManager.isAccountSynced() || userManager.isAccountFetched()
            // Only one flag is cleared per call and the session survives. Fetched is cleared
            // before synced, so with both set, the first two unauthorized responses only clear
            // flags and the third clears the session.
            if (isSyncedOrFetched) {
                val isFetched = userManager.isAccountFetched()
                if (isFetched) {
                    userManager.setAccountFetched(false)
                    return
                }
                userManager.setAccountSynced(false)
                return
            }

            val token = userManager.authToken
            val hasToken = !token.isNullOrEmpty()
            // A report is sent only when a non-empty token was present, so a user who is already
            // signed out produces none.
            if (hasToken) {
                // The token itself is not included in the report
                EventLogger.reportError(context, "Unauthorization: ---")
            }
            userManager.clearSession()
        } else {
            val codeNet = rsp.code
            val netErr = BaseRspCode.NetWorkUnavailable.value
            val isNetErr = codeNet == netErr
            if (isNetErr) {
                context.getString(R.string.net_error).toast()
                // Subscribers on the nonetwork channel receive an empty string, so the event
                // carries no data.
                LiveEventBus.get().with("nonetwork", String::class.java).post("")
            } else {
                val success = rsp.isSuccess
                val skip = !success
                if (skip) {
                    val msg = rsp.msg
                    val isEmpty = msg.isNullOrEmpty()
                    // Empty messages and this one fixed server message are not shown.
                    val isOverLimit = msg == "\u6bcf\u5929\u540c\u4e00\u7528\u6237\u8d85\u8fc7\u89c4\u5b9a\u6b21\u6570"
                    val shouldShow = !isEmpty && !isOverLimit
                    if (shouldShow) {
                        msg.toast()
                    }
                }
            }
        }
    }
}
