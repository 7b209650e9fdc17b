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
    val UserToMessageId: Long,
    /**
     * <summary>
     * 用户Id
     /// </summary>
     */
    val UserId: Long,
    /**
     * <summary>
     * 消息Id
     /// </summary>
     */
    val MessageId: Long,
    /**
     * <summary>
     * 分类
     /// </summary>
     */
    val MessageClassification: MessageClassification,
    /**
     * <summary>
     * 模板
     /// </summary>
     */
    val MessageTemp: MessageTemp,
    /**
     * <summary>
     * 内容
     /// </summary>
     */
    val MessageContent: String?,
    val MessageConver: String?,
    /**
     * <summary>
     * 消息Url
     /// </summary>
     */
    val MessageUrl: String?,
    /**
     * <summary>
     * 收到时间
     /// </summary>
     */
    val ReceiveTime: String?,
    /**
     * <summary>
     * 是否已读
     /// </summary>
     */
    val HaveRead: Boolean
)
