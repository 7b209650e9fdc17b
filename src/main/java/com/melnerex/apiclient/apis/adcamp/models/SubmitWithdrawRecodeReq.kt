package com.melnerex.apiclient.apis.adcamp.models

/*
 * 提现请求体
 */
data class SubmitWithdrawRecodeReq(
    val appWithdrawSettingId: Long,
    val thirdChannel: com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
)
