/*
 * Passes a sign-in result to success, first restarting sign-in when the response says a missed day
 * cannot be made up.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import com.melnerex.apiclient.apis.adcamp.service.DailyCheckApi

/**
 * 签到结果处理，不允许补签时重新开始签到
 */
internal class SignInHandler(val success: (SignInRsp) -> Unit) : (BaseRsp<SignInRsp>) -> Unit {
    override fun invoke(it: BaseRsp<SignInRsp>) {
        // Matched by exact message text; only the restart's payload, not the original one, reaches
        // success.
        if (it.isSuccess && it.msg == "不允许补签，请重新开始签到") {
            DailyCheckApi.restartSignIn { rsp ->
                if (rsp.isSuccess && rsp.busParam != null)
                    success(rsp.busParam as SignInRsp)
            }
        } else if (it.isSuccess && it.busParam != null) {
            success(it.busParam as SignInRsp)
        }
    }
}
