package com.melnerex.apiclient.apis.adcamp.enums

//提现类型
enum class WithdrawType (val value:String) {

    //提现时
    Withdraw(value = "Withdraw"),

    //活动提现
    ActivityWithdraw(value = "ActivityWithdraw"),
}
