/*
 * Holds one withdrawal's full record as a data class, so equals, hashCode and copy cover every
 * field.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState_old

data class UserWithdrawDetailsRsp(
    val id: Long,
    val userId: Long,
    val batchNo: String?,
    val amount: Double,
    val fees: Double,
    val amountToCredit: Double,
    val createTime: String?,
    val cashState: WithdrawState,
    val state: WithdrawState_old,

    val auditedTime: String?,
    val remark: String?,

    val thirdChannel: ThirdPaymentChannel,
    val thirdPayeeAccount: String?,
    val thirdPayeeNickName: String?,
    val thirdPayeeRealName: String?,

    val getCashTime:String?
)
