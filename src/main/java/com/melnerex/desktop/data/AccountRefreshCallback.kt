/*
 * Serves as the reply lambda for a user-account request: it clears UserManager's fetched flag,
 * stores the payload when the request succeeded and carried one, and reports that same outcome as
 * a Boolean to the wrapped callback.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp

class AccountRefreshCallback(
    private val callback: (Boolean) -> Unit
) : (BaseRsp<UserAccountInfoRsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<UserAccountInfoRsp>) {
        // The flag is cleared before the payload is checked, so it is reset even on failure.
        UserManager.instance.setAccountFetched(false)
        if (rsp.isSuccess && rsp.busParam != null) {
            UserManager.instance.setUserAccountInfo(rsp.busParam)
        }
        // True only when the request succeeded and carried data.
        callback(rsp.isSuccess && rsp.busParam != null)
    }
}
