/*
 * Holds one row of a FeelBack list, with the same fields as FeelBackDetailRsp except userId, and
 * with isRead placed before the reply fields.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicState
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType

/**
 * As a data class, equality compares every field, so two rows that differ only in isRead are not
 * equal.
 */
data class FeelBackListRsp(
    val id: Long,
    val topicType: FeelBackTopicType,
    val topicContent: String?,
    val addTime: String?,
    val topicImg1: String?,
    val topicImg2: String?,
    val topicImg3: String?,
    val topicState: FeelBackTopicState,
    val isRead: Boolean,
    val replySysName: String?,
    val replySysId: Long,
    val replyContent: String?,
    val replyTime: String?,
    val replyImg1: String?,
    val replyImg2: String?,
    val replyImg3: String?,
)
