package com.melnerex.apiclient.apis.adcamp.models

/**
 * Every field is nullable, so a request can be built before all four values are known.
 */
data class WechatGetUserBaseInfoReq(
    val AccessToken: String?,
    val OpenId: String?,
    val MD5: String?,
    val GTCID: String?
)
