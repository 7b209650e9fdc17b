/*
 * Pairs a user id with a nullable add time, a Double amount and its unit enum.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class ReceiveNoviceUserRedEnvelopeRsp(
    val userId: Long,
    val addTime: String?,
    val getPrice: Double,
    val priceUnit: NoviceUserPriceUnit
)
