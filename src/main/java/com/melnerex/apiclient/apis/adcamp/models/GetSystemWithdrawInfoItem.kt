/*
 * Data holder for one withdrawal option, pairing the amount and fee with the credited amount, a
 * per-day count limit and an optional remark.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetSystemWithdrawInfoItem(
    /**
     * id
     */
    val id: Long,

    /**
     * 提现金额
     */
    val amount: Double,

    /**
     * 手续费
     */
    val fees: Double,

    /**
     * 到账金额
     */
    val amountToCredit: Double,

    /**
     * 每日提现上限次数
     */
    val perDayLimitCount: Int,

    /**
     * 提现说明
     */
    val cashRemark: String?,
)
