package com.melnerex.apiclient.apis.adcamp.models

/*
 * 分享邀请链接记录
 */
data class SharedInvitationUrlRecordRsp(
    val userId: Long,
    val nextShareTime: Int,
    val lastShareCount: Int

)
