package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.TodayWatchVideoSignInDTO

/**
 * Forwards the video sign-in payload on success; like the daily sign-in callback it skips a
 * null payload.
 */
internal class WatchVideoSignInSuccessCallback(
    private val success: (TodayWatchVideoSignInDTO) -> Unit
) : (BaseRsp<TodayWatchVideoSignInDTO>) -> Unit {
    override fun invoke(rsp: BaseRsp<TodayWatchVideoSignInDTO>) {
        if (rsp.isSuccess) {
            // A successful response with a null payload is not forwarded.
            (rsp.busParam as? TodayWatchVideoSignInDTO)?.let(success)
        }
    }
}
