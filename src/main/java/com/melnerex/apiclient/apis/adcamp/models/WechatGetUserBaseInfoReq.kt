/*
 * Carries the four nullable values of a request for a user's basic profile.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class WechatGetUserBaseInfoReq(
    val accessToken: String?,
    val openId: String?,
    val mD5: String?,
    val gTCID: String?
)
