/*
 * Saves the lucky wheel user info in UserManager and then runs the no-argument success callback,
 * but only when the response succeeded and carries a payload.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo

// 幸运转盘用户信息更新
class LuckyWheelUserInfoHandler(
    private val success: () -> Unit
) : (BaseRsp<LuckyWheel2UserInfo>) -> Unit {
    override fun invoke(it: BaseRsp<LuckyWheel2UserInfo>) {
        if (it.isSuccess && it.busParam != null) {
            // The store runs before success(), so UserManager already holds the new info when the
            // callback runs.
            UserManager.instance.setLuckyWheelUserInfo(it.busParam)
            success()
        }
    }
}
