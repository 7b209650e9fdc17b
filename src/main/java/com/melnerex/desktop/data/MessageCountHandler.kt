/*
 * Unwraps a successful message count response for the callback without caching it; failures are
 * ignored.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.MessageCountDTO

// 消息数量处理器
class MessageCountHandler(
    private val success: (MessageCountDTO) -> Unit
) : (BaseRsp<MessageCountDTO>) -> Unit {
    override fun invoke(it: BaseRsp<MessageCountDTO>) {
        if (it.isSuccess) {
            // The !! throws if a successful response has no payload.
            success(it.busParam!!)
        }
    }
}
