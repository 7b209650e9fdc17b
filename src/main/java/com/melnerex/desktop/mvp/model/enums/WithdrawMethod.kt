package com.melnerex.desktop.mvp.model.enums

/**
 * @Description: 提现方式
 */
enum class WithdrawMethod(val value:String) {
    /// 提现金额
    Cash("Cash"),
    /// 提现金币
    Gold("Gold"),
    /// 提现金卡
    WithdrawCard("WithdrawCard")
}
