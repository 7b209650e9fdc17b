package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.TodayWatchVideoSignInDTO

/**
 * Forwards the video sign-in payload on success; unlike the daily sign-in callback it does not
 * check for a null payload.
 */
internal class WatchVideoSignInSuccessCallback(
    private val success: (TodayWatchVideoSignInDTO) -> Unit
) : (BaseRsp<TodayWatchVideoSignInDTO>) -> Unit {
    override fun invoke(rsp: BaseRsp<TodayWatchVideoSignInDTO>) {
        if (rsp.isSuccess) {
            // A successful response with a null payload makes this cast throw.
            success(rsp.busParam as TodayWatchVideoSignInDTO)
        }
    }
}
