/*
 * Holds one flow amount entry: its id, owning userId, nullable addTime and reason, a Double
 * onPrice and a non-null FlowType.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FlowType

data class UserFlowAmountListRsp(
    val id: Long,
    val userId: Long,
    val addTime: String?,
    val onPrice: Double,
    val reason: String?,
    val flowType: FlowType,
)
