/*
 * Immutable record for one withdrawal option that nests its ActivityWithdrawalRuleRsp entries in
 * rouleList; only cashRemark may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.WithdrawalAuditType

data class ActivityWithdrawalListRsp(
    val id: Long,
    val withdrawalSill: Double,
    val showOrder: Int,
    val cashRemark: String?,
    val fees: Double,
    val rouleList: List<ActivityWithdrawalRuleRsp>,
    val auditType: WithdrawalAuditType
)
