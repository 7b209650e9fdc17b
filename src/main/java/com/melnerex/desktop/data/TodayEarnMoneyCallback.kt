/*
 * On success, stores today's earnings in UserManager and passes the stored value to the handler.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserEarnMoneyRsp

internal class TodayEarnMoneyCallback(
    private val success: (GetTodayUserEarnMoneyRsp) -> Unit
) : (BaseRsp<GetTodayUserEarnMoneyRsp>) -> Unit {
    override fun invoke(rsp: BaseRsp<GetTodayUserEarnMoneyRsp>) {
        if (rsp.isSuccess) {
            // A payload that is missing or of another type returns early, so neither the store nor
            // the handler runs.
            UserManager.instance.setTodayEarnMoney(rsp.busParam as? GetTodayUserEarnMoneyRsp ?: return)
            val earnMoney = UserManager.instance.getTodayEarnMoney()!!
            success(earnMoney)
        }
    }
}
