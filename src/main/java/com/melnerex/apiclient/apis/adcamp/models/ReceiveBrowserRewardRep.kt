package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType

/**
 * Data class: equality and copy cover all four fields; ArticleClass may be null.
 */
data class ReceiveBrowserRewardRep(
    val ArticleType: RewardArticleType,
    val ArticleId: Long,
    val ArticleClass: String?,
    val Duration: Int
)
