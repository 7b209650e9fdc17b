/*
 * Couples an incentive video type with an integer score and a nullable sign string.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType

data class ReportScoreReq(
    val incentiveVideoType: IncentiveVideoType,
    val sign: String?,
    val score: Int
)
