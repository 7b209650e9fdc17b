package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicState
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType

/**
 * Carries the same fields as FeelBackDetailRsp except UserId, with IsRead placed before the reply
 * fields. The three image slots are separate nullable strings.
 */
data class FeelBackListRsp(
    val Id: Long,
    val TopicType: FeelBackTopicType,
    val TopicContent: String?,
    val AddTime: String?,
    val TopicImg1: String?,
    val TopicImg2: String?,
    val TopicImg3: String?,
    val TopicState: FeelBackTopicState,
    val IsRead: Boolean,
    val ReplySysName: String?,
    val ReplySysId: Long,
    val ReplyContent: String?,
    val ReplyTime: String?,
    val ReplyImg1: String?,
    val ReplyImg2: String?,
    val ReplyImg3: String?,
)
