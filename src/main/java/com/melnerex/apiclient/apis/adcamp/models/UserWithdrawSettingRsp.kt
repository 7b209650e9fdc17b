/*
 * Holds a user's saved payee names and accounts for two payment channels, each field nullable.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UserWithdrawSettingRsp(
    val userId: Long,
    val aliPayRealName: String?,
    val aliPayAccount: String?,
    val weChatRealName: String?,
    val weChatAccount: String?,
    val weChatNickName: String?
)
