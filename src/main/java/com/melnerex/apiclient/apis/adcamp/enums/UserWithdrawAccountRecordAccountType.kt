/*
 * Lists two withdraw account kinds, whose value strings equal their constant names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class UserWithdrawAccountRecordAccountType (val value:String){

    //微信
    WeChat(value = "WeChat"),

    //支付宝
    Alipay(value = "Alipay"),

}
