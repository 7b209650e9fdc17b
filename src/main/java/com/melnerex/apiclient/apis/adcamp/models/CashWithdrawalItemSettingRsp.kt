/*
 * Flags telling which payout methods, Alipay and WeChat, withdrawal supports.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CashWithdrawalItemSettingRsp (
    /**是否支持支付宝*/
    val aliPay:Boolean,
    /**是否支持微信*/
    val wechatPay:Boolean
) {
}
