/*
 * Passes a paged lucky-wheel reward log response straight to the wrapped callback, unchanged,
 * whether or not it succeeded.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog

internal class LuckyWheelRewardLogCallback(
    private val callback: (BasePageRsp<LuckyWheelRewardLog>) -> Unit
) : (BasePageRsp<LuckyWheelRewardLog>) -> Unit {
    override fun invoke(rsp: BasePageRsp<LuckyWheelRewardLog>) {
        callback(rsp)
    }
}
