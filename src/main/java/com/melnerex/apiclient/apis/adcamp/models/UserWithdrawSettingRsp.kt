package com.melnerex.apiclient.apis.adcamp.models

/**
 * Each payment channel has its own name and account pair, and any of them may be null.
 */
data class UserWithdrawSettingRsp(
    val UserId: Long,
    val AliPayRealName: String?,
    val AliPayAccount: String?,
    val WeChatRealName: String?,
    val WeChatAccount: String?,
    val WeChatNickName: String?
)
