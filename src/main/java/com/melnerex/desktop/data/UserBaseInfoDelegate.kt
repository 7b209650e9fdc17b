/*
 * Behaves the same as UserBaseInfoCallback: it passes the response and callback unchanged to
 * UserManager.handleLoginResponseInternal without inspecting either.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

internal class UserBaseInfoDelegate(
    private val callback: (Boolean) -> Unit
) : (BaseRsp<UserBaseInfoRsp>) -> Unit {
    override fun invoke(rsp: BaseRsp<UserBaseInfoRsp>) {
        val userManager = UserManager.instance
        userManager.handleLoginResponseInternal(rsp, callback)
    }
}
