/*
 * Hands the prize ticker payload from a successful response to success, so callers receive the
 * typed result and never see failed responses.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp

internal class HorseRaceLampsHandler(val success: (GetPrizeHorseraceLampsRsp) -> Unit) : ((BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit) {
    override fun invoke(it: BaseRsp<GetPrizeHorseraceLampsRsp>) {
        if (it.isSuccess) success(it.busParam as GetPrizeHorseraceLampsRsp)
    }
}
