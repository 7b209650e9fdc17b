/*
 * Lists payment channels plus Unknown; each value string matches its constant name.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class ThirdPaymentChannel (val value:String){
    
    //未知
    Unknown(value = "Unknown"),

    //微信
    WeChatPay(value = "WeChatPay"),

    //支付宝
    AliPay(value = "AliPay"),
    
}
