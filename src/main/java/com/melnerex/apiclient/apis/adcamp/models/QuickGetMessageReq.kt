package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification

/**
 * 通过明确的消息类型获取最新消息数量接口
 */
data class QuickGetMessageReq
(
    /// 获取消息数量
    val num:Int,

    /// 消息类型
    val messageClaEnum:MessageClassification
){

}
