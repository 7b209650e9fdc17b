/*
 * Stores the account info in UserManager on success, then always reports the success flag to the
 * callback, so failures reach it too.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp

internal class UserAccountInfoCallback(
    private val callback: (Boolean) -> Unit
) : (BaseRsp<UserAccountInfoRsp>) -> Unit {
    override fun invoke(rsp: BaseRsp<UserAccountInfoRsp>) {
        if (rsp.isSuccess) {
            UserManager.instance.setUserAccountInfo(rsp.busParam)
        }
        callback(rsp.isSuccess)
    }
}
