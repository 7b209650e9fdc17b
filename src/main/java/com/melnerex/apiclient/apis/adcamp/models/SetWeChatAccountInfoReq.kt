/*
 * Request body holding nullable WeChat real name and account strings.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SetWeChatAccountInfoReq(
    val weChatRealName: String?,
    val weChatAccount: String?
)
