/*
 * Holds nullable start and end time strings plus a non-null list of SessionDesc entries.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ActivityDesc(
    val startTime: String?,
    val endTime: String?,
    val sessionDescs: List<SessionDesc>
)
