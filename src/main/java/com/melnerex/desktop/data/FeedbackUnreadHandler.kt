/*
 * Extracts only the unread feedback count from a successful response and passes that integer to
 * success; failed responses produce no call.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.FeelBackNotReadCountRsp

internal class FeedbackUnreadHandler(val success: (Int) -> Unit) : ((BaseRsp<FeelBackNotReadCountRsp>) -> Unit) {
    override fun invoke(it: BaseRsp<FeelBackNotReadCountRsp>) {
        if (it.isSuccess) success(it.busParam!!.notReadCount)
    }
}
