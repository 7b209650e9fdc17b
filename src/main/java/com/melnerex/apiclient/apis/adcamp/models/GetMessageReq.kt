package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification

/**
 * IM消息列表
 * @param PageSize 每页大小
 * @param PageNum 页码
 * @param MessageClaEnum 消息类别
 */
data class GetMessageReq(
    val pageSize: Int,
    val pageNum: Int,
    val messageClaEnum: MessageClassification
)
