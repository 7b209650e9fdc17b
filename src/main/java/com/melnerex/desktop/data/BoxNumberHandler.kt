/*
 * Reacts to the box-count query by flagging the popup as shown and forwarding the count.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO

/**
 * 查询开宝箱次数
 */
internal class BoxNumberHandler(val success: (BoxNumberDTO) -> Unit) : ((BaseRsp<BoxNumberDTO>) -> Unit) {
    override fun invoke(it: BaseRsp<BoxNumberDTO>) {
        if (it.isSuccess) {
            // Set on every success, even when busParam is null or another type and success is
            // skipped.
            UserManager.instance.popupShown = true
            (it.busParam as? BoxNumberDTO)?.let(success)
        }
    }
}
