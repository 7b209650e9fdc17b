/*
 * On success, stores the withdraw setting in UserManager and then runs the success callback;
 * failures do nothing.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp

class WithdrawSettingHandler(
    private val success: () -> Unit
) : (BaseRsp<UserWithdrawSettingRsp>) -> Unit {
    override fun invoke(it: BaseRsp<UserWithdrawSettingRsp>) {
        if (it.isSuccess) {
            // busParam is passed without a null check, so a successful response with no payload
            // still reaches setWithdrawSetting.
            UserManager.instance.setWithdrawSetting(it.busParam)
            success()
        }
    }
}
