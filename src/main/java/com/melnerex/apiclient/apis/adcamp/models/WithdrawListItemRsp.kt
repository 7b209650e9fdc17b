package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState_old

/**
 * Like the detail response, this list item has both State and CashState, so code reading one
 * status must choose which enum it uses.
 */
data class WithdrawListItemRsp(
    val Id: Long,
    val Amount: Double,
    val CreateTime: String?,
    val State: WithdrawState_old,
    val ThirdChannel: ThirdPaymentChannel,
    val Remark: String?,
    val CashState: WithdrawState
)
