/*
 * Immutable rule record that carries activityWithdrawalId and pairs finshTaskCount with
 * finshedTaskCount for one FinshTaskType.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FinshTaskType

data class ActivityWithdrawalRuleRsp(
    val id: Long,
    val activityWithdrawalId: Long,
    val finshTaskName: String?,
    val finshTaskType: FinshTaskType,
    val finshTaskCount: Int,
    val finshedTaskCount: Int
)
