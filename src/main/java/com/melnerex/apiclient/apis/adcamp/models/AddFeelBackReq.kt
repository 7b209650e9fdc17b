package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType

/**
 * All three image slots are nullable, so any may be absent independently.
 */
data class AddFeelBackReq(
    val TopicType: FeelBackTopicType,
    val TopicContent: String?,
    val TopicImg1: String?,
    val TopicImg2: String?,
    val TopicImg3: String?
)
