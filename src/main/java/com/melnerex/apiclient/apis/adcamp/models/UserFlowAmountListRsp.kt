package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FlowType

/**
 * OnPrice is a Double, so summing amounts can carry floating-point rounding error.
 */
data class UserFlowAmountListRsp(
    val Id: Long,
    val UserId: Long,
    val AddTime: String?,
    val OnPrice: Double,
    val Reason: String?,
    val FlowType: FlowType,
)
