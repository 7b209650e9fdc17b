/*
 * Always calls back exactly once, with the payload on success.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp

class ReportScoreCallback(
    private val success: (ReportScoreRsp) -> Unit
) : (BaseRsp<ReportScoreRsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<ReportScoreRsp>) {
        if (rsp.isSuccess) {
            success(rsp.busParam as ReportScoreRsp)
        } else {
            // On failure it passes ReportScoreRsp(0, 0), so callers never need a separate failure
            // path.
            success(ReportScoreRsp(0, 0))
        }
    }
}
