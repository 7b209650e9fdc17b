/*
 * Adapts a callback that takes a withdrawal activity list into a response handler, passing the
 * list on only for successful responses.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalListRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

private class ActivityWithdrawalListHandler(val success: (List<ActivityWithdrawalListRsp>) -> Unit) : ((BaseRsp<List<ActivityWithdrawalListRsp>>) -> Unit) {
    override fun invoke(it: BaseRsp<List<ActivityWithdrawalListRsp>>) {
        // Failed responses are ignored, so success never runs for them.
        if (it.isSuccess) success(it.busParam as List<ActivityWithdrawalListRsp>)
    }
}
