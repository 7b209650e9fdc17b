/*
 * Stores the base info and the user id taken from it, then runs the success action; a failure or a
 * null payload does nothing.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

internal class UserBaseInfoSuccessCallback(
    private val success: () -> Unit
) : (BaseRsp<UserBaseInfoRsp>) -> Unit {
    override fun invoke(rsp: BaseRsp<UserBaseInfoRsp>) {
        if (!rsp.isSuccess || rsp.busParam == null) return
        val userManager = UserManager.instance
        userManager.setUserBaseInfo(rsp.busParam)
        // The id comes from the stored info read back, not from the raw payload.
        val baseInfo = userManager.getUserBaseInfo()!!
        userManager.setUserId(baseInfo.id)
        success()
    }
}
