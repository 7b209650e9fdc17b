/*
 * Behaves like the other account-info callback: on success the payload is saved to UserManager,
 * and the callback always receives whether the request succeeded.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp

internal class UserAccountInfoRefreshCallback(
    private val callback: (Boolean) -> Unit
) : (BaseRsp<UserAccountInfoRsp>) -> Unit {
    override fun invoke(rsp: BaseRsp<UserAccountInfoRsp>) {
        if (rsp.isSuccess) {
            UserManager.instance.setUserAccountInfo(rsp.busParam)
        }
        callback(rsp.isSuccess)
    }
}
