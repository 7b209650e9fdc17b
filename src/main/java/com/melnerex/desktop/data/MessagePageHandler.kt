/*
 * Forwards a message page only if it succeeded and its rows are non-null; an empty rows list still
 * passes through.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO

// 消息分页加载处理器
class MessagePageHandler(
    private val success: (BasePageRsp<MessageDTO>) -> Unit
) : (BasePageRsp<MessageDTO>) -> Unit {
    override fun invoke(it: BasePageRsp<MessageDTO>) {
        if (it.isSuccess && it.rows != null) {
            success(it)
        }
    }
}
