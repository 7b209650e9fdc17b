/*
 * Passes all handling of a base-info response, together with the Boolean callback, to
 * UserManager.handleLoginResponseInternal and adds no logic of its own.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

internal class UserBaseInfoCallback(
    private val callback: (Boolean) -> Unit
) : (BaseRsp<UserBaseInfoRsp>) -> Unit {
    override fun invoke(rsp: BaseRsp<UserBaseInfoRsp>) {
        val userManager = UserManager.instance
        userManager.handleLoginResponseInternal(rsp, callback)
    }
}
