/*
 * Response carrying an id and a nullable estimated arrival time string.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SubmitWithdrawRecodeRsp(
    val id: Long,
    val estimatedArrivalTime: String?
)
