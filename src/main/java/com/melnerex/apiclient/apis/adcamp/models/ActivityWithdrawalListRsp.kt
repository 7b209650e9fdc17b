package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.WithdrawalAuditType

/**
 * RouleList is non-nullable; an empty list still deserializes, and AuditType is a required enum
 * value.
 */
data class ActivityWithdrawalListRsp(
    val Id: Long,
    val WithdrawalSill: Double,
    val ShowOrder: Int,
    val CashRemark: String?,
    val Fees: Double,
    val RouleList: List<ActivityWithdrawalRuleRsp>,
    val AuditType: WithdrawalAuditType
)
