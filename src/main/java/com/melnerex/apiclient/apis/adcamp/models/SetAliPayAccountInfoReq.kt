package com.melnerex.apiclient.apis.adcamp.models

/**
 * 设置支付宝账号信息
 */
data class SetAliPayAccountInfoReq(

    /**
     * 支付宝真实名称
     */
    val aliPayRealName: String?,

    /**
     * 支付宝账号
     */
    val aliPayAccount: String?
)
