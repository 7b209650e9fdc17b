/*
 * Unwraps a successful horse race lamp response and passes its payload to the success callback;
 * unsuccessful responses are dropped.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp

// 跑马灯处理器
internal class HorseraceLampsSuccessHandler(
    private val success: (GetPrizeHorseraceLampsRsp) -> Unit
) : (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit {
    override fun invoke(it: BaseRsp<GetPrizeHorseraceLampsRsp>) {
        if (it.isSuccess) {
            // Casting to the non-null type throws if busParam is null on a successful response.
            success(it.busParam as GetPrizeHorseraceLampsRsp)
        }
    }
}
