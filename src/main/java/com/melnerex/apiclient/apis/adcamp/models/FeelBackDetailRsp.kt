/*
 * Holds one FeelBack topic in full: who posted it, its type, state and read flag, the posted text
 * and up to three images, and the reply's sender, text, time and up to three images.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicState
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType

/**
 * Only the text, time, name and image fields are nullable; id, userId, replySysId, isRead and both
 * enums must always hold a value, even when every reply field is null.
 */
data class FeelBackDetailRsp(
    val id: Long,
    val userId: Long,
    val topicType: FeelBackTopicType,
    val topicContent: String?,
    val addTime: String?,
    val topicImg1: String?,
    val topicImg2: String?,
    val topicImg3: String?,
    val topicState: FeelBackTopicState,
    val replySysName: String?,
    val replySysId: Long,
    val replyContent: String?,
    val replyTime: String?,
    val replyImg1: String?,
    val replyImg2: String?,
    val replyImg3: String?,
    val isRead: Boolean,
)
