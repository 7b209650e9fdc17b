/*
 * Passes the withdraw-details response, successful or not, straight through to the wrapped
 * callback without reading it.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsRsp

internal class UserWithdrawDetailsCallback(
    private val callback: (BaseRsp<UserWithdrawDetailsRsp>) -> Unit
) : (BaseRsp<UserWithdrawDetailsRsp>) -> Unit {
    override fun invoke(rsp: BaseRsp<UserWithdrawDetailsRsp>) {
        callback(rsp)
    }
}
