/*
 * Takes an already unwrapped message count, stores it in UserManager, and then passes the same
 * object to the callback, with no success check.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.MessageCountDTO

// 消息数量缓存处理器
class MessageCountCacheHandler(
    private val success: (MessageCountDTO) -> Unit
) : (MessageCountDTO) -> Unit {
    override fun invoke(it: MessageCountDTO) {
        // 缓存消息数量并直接响应
        UserManager.instance.setMessageCount(it)
        success(it)
    }
}
