/*
 * Holds an article's type, id, nullable class and an integer duration as immutable values.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType

data class ReceiveBrowserRewardRep(
    val articleType: RewardArticleType,
    val articleId: Long,
    val articleClass: String?,
    val duration: Int
)
