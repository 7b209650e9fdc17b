package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicState
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType

/**
 * Property names are capitalized so they match the wire field names exactly; renaming one changes
 * serialization. Reply fields stay null until a reply exists, while ReplySysId is non-null.
 */
data class FeelBackDetailRsp(
    val Id: Long,
    val UserId: Long,
    val TopicType: FeelBackTopicType,
    val TopicContent: String?,
    val AddTime: String?,
    val TopicImg1: String?,
    val TopicImg2: String?,
    val TopicImg3: String?,
    val TopicState: FeelBackTopicState,
    val ReplySysName: String?,
    val ReplySysId: Long,
    val ReplyContent: String?,
    val ReplyTime: String?,
    val ReplyImg1: String?,
    val ReplyImg2: String?,
    val ReplyImg3: String?,
    val IsRead: Boolean,
)
