/*
 * Delivers the user info payload of a successful response. Nothing is called on failure or when
 * busParam is null, so the caller only ever receives a non-null value.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo

class LuckyWheelUserInfoCallback(
    private val success: (LuckyWheel2UserInfo) -> Unit
) : (BaseRsp<LuckyWheel2UserInfo>) -> Unit {

    override fun invoke(rsp: BaseRsp<LuckyWheel2UserInfo>) {
        if (rsp.isSuccess && rsp.busParam != null) {
            success(rsp.busParam as LuckyWheel2UserInfo)
        }
    }
}
