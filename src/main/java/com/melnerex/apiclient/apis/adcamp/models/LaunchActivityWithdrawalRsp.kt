/*
 * Immutable result holding a Long id and a nullable arrival-time string.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class LaunchActivityWithdrawalRsp(
    val id: Long,
    val estimatedArrivalTime: String?
)
