/*
 * Identifies an article by its type enum and id, with a nullable class string.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType

data class ReportBrowsingHistoryReq(
    val articleType: RewardArticleType,
    val articleId: Long,
    val articleClass: String?
)
