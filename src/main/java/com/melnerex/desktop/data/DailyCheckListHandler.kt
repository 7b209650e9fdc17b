/*
 * Passes the daily check-in list from a successful response to success; unsuccessful responses are
 * ignored and nothing is reported back.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DailyCheckDTO

internal class DailyCheckListHandler(val success: (List<DailyCheckDTO>) -> Unit) : ((BaseRsp<List<DailyCheckDTO>>) -> Unit) {
    override fun invoke(it: BaseRsp<List<DailyCheckDTO>>) {
        if (it.isSuccess) success(it.busParam as List<DailyCheckDTO>)
    }
}
