package com.melnerex.apiclient.apis.adcamp.models

/*
 * 提现请求体
 */
data class SubmitWithdrawRecodeReq(
    val AppWithdrawSettingId: Long,
    val ThirdChannel: com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
)
