/*
 * Request value with a required topicType, a nullable topicContent and three separately nullable
 * image strings.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType

data class AddFeelBackReq(
    val topicType: FeelBackTopicType,
    val topicContent: String?,
    val topicImg1: String?,
    val topicImg2: String?,
    val topicImg3: String?
)
