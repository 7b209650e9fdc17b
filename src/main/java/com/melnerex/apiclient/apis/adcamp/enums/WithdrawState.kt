package com.melnerex.apiclient.apis.adcamp.enums

//ToDo 提现涉及很多 等于 小于 比较  如果是新增枚举 最好不要在之间插入枚举项 有可能影响后续的一些逻辑
// 提现状态 枚举
enum class WithdrawState(val value:String){
    
    //未知
    Unkown(value = "Unkown"),

    //审核中
    Auditing(value = "Auditing"),

    //已取消 
    Cancel(value = "Cancel"), 

    //审核失败
    AuditFailure(value = "AuditFailure"), 

    //提现中
    DrawCashing(value = "DrawCashing"), 

    //提现失败
    DrawCashFailure(value = "DrawCashFailure"),

    //提现成功
    DrawCashSuccess(value = "DrawCashSuccess"),
    
    //无线or支付宝  付款 中
    DefrayingCashPay(value = "DefrayingCashPay"),
    
    //无线or支付宝 付款 后台冻结提现,失败 未退款 (1. 取消 现金 付款冻结 2.手动-提现后台 取消 现金 审核 )
    AuditCashPay_Failed_Not_Refunded(value = "AuditCashPay_Failed_Not_Refunded"),
    
    //无线or支付宝 付款 后台 未冻结提现, 失败 已退款 余额不足
    AuditCashPay_Failed_Refunded(value = "AuditCashPay_Failed_Refunded"),
    
    // 无线or支付宝 付款 后台 未冻结提现, 失败 已退款 余额不足
    DefrayingCashPay_Failed_Balance(value = "DefrayingCashPay_Failed_Balance"),
    
    // 无线or支付宝-  付款 后台 未冻结提现, 失败 已退款 支付宝 账户不存在 或者 微信授权已过期 ...
    DefrayingCashPay_Failed_Account(value = "DefrayingCashPay_Failed_Account"),
}
