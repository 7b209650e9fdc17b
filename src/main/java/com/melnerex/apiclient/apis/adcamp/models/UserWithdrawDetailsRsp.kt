package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState_old

/**
 * Property names keep their capitalised form, so they can match the payload keys when mapped by
 * name. State and CashState both describe the withdrawal, through two enum types. Only the String?
 * fields may be absent; the Long, Double and enum fields cannot be null.
 */
data class UserWithdrawDetailsRsp(
    val Id: Long,
    val UserId: Long,
    val BatchNo: String?,
    val Amount: Double,
    val Fees: Double,
    val AmountToCredit: Double,
    val CreateTime: String?,
    val CashState: WithdrawState,
    val State: WithdrawState_old,

    val AuditedTime: String?,
    val Remark: String?,

    val ThirdChannel: ThirdPaymentChannel,
    val ThirdPayeeAccount: String?,
    val ThirdPayeeNickName: String?,
    val ThirdPayeeRealName: String?,

    val GetCashTime:String?
)
