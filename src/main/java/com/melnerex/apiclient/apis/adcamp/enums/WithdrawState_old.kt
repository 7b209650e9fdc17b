package com.melnerex.apiclient.apis.adcamp.enums

//ToDo 提现涉及很多 等于 小于 比较  如果是新增枚举 最好不要在之间插入枚举项 有可能影响后续的一些逻辑
// 老的提现状态 枚举
enum class WithdrawState_old(val value:String){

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
}
