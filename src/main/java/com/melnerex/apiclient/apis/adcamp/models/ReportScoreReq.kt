package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType

/**
 * Sign may be null; Score and IncentiveVideoType are always required.
 */
data class ReportScoreReq(
    val IncentiveVideoType: IncentiveVideoType,
    val Sign: String?,
    val Score: Int
)
