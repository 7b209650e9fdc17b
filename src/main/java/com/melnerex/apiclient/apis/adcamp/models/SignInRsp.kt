package com.melnerex.apiclient.apis.adcamp.models

/*
 * 签到接收返回数据
 */
data class SignInRsp(
    val signGold: Int,
)
