package com.melnerex.apiclient.apis.adcamp.models

/**
 * StartTime and EndTime are nullable strings, so neither may be assumed present.
 */
data class ActivityDesc(
    val StartTime: String?,
    val EndTime: String?,
    val SessionDescs: List<SessionDesc>
)
