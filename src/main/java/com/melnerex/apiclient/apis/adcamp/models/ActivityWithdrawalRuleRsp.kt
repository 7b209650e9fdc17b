package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FinshTaskType

/**
 * FinshedTaskCount and FinshTaskCount are separate Int fields; nothing here keeps one below the
 * other.
 */
data class ActivityWithdrawalRuleRsp(
    val Id: Long,
    val ActivityWithdrawalId: Long,
    val FinshTaskName: String?,
    val FinshTaskType: FinshTaskType,
    val FinshTaskCount: Int,
    val FinshedTaskCount: Int
)
