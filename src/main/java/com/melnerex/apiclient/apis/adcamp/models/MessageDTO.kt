package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.enums.MessageTemp

/**
 * 消息
 */
data class MessageDTO(
    /**
     * <summary>
     * 用户消息Id
     /// </summary>
     */
    val userToMessageId: Long,
    /**
     * <summary>
     * 用户Id
     /// </summary>
     */
    val userId: Long,
    /**
     * <summary>
     * 消息Id
     /// </summary>
     */
    val messageId: Long,
    /**
     * <summary>
     * 分类
     /// </summary>
     */
    val messageClassification: MessageClassification,
    /**
     * <summary>
     * 模板
     /// </summary>
     */
    val messageTemp: MessageTemp,
    /**
     * <summary>
     * 内容
     /// </summary>
     */
    val messageContent: String?,
    val messageConver: String?,
    /**
     * <summary>
     * 消息Url
     /// </summary>
     */
    val messageUrl: String?,
    /**
     * <summary>
     * 收到时间
     /// </summary>
     */
    val receiveTime: String?,
    /**
     * <summary>
     * 是否已读
     /// </summary>
     */
    val haveRead: Boolean
)
