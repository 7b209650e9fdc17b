package com.melnerex.apiclient.apis.adcamp.models

/*
 * 邀请请求体--分享邀请链接记录
 */
data class SharedInvitationUrlReq(val isSharedInvitationUrlToWechat: Boolean)
