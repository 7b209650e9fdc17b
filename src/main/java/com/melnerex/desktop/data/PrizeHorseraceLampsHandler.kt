/*
 * Does the same unwrapping as the horse race lamp success handler: a successful response's payload
 * goes to the callback, and the others are dropped.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp

internal class PrizeHorseraceLampsHandler(
    private val success: (GetPrizeHorseraceLampsRsp) -> Unit
) : (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit {
    override fun invoke(it: BaseRsp<GetPrizeHorseraceLampsRsp>) {
        if (it.isSuccess) {
            // The cast throws if busParam is null.
            success(it.busParam as GetPrizeHorseraceLampsRsp)
        }
    }
}
