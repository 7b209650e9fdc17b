/*
 * Two payment entrances; the casing of WechatPay differs from WeChatPay in ThirdPaymentChannel.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class VisiblePaymentEntranceType(val value:String){

    //支付宝
    AliPay(value = "AliPay"),

    //微信支付
    WechatPay(value = "WechatPay"),
}
