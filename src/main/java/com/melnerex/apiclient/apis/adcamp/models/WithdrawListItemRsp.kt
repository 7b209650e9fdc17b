/*
 * Holds one row of a withdrawal list, with a subset of the fields in the full withdrawal detail
 * record.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState_old

data class WithdrawListItemRsp(
    val id: Long,
    val amount: Double,
    val createTime: String?,
    val state: WithdrawState_old,
    val thirdChannel: ThirdPaymentChannel,
    val remark: String?,
    val cashState: WithdrawState
)
