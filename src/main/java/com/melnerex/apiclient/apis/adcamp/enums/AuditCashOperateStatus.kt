/*
 * Withdrawal audit and payout outcomes: the AuditCashPay prefix marks audit results,
 * DefrayingCashPay marks payout results, and the last records a changed payout amount.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class AuditCashOperateStatus(val value: String) {
    AuditCashPay_Pass("AuditCashPay_Pass"),//提现审核，金额支付。状态为通过
    AuditCashPay_Failed_Not_Refunded("AuditCashPay_Failed_Not_Refunded"),//提现审核，金额支付。状态为失败-不退款
    AuditCashPay_Failed_Refunded("AuditCashPay_Failed_Refunded"),//提现审核，金额支付。状态为失败-退款
    DefrayingCashPay_Pass("DefrayingCashPay_Pass"),//提现打款，金额支付。状态为通过
    DefrayingCashPay_ReChecked("DefrayingCashPay_ReChecked"),//提现打款，金额支付。状态为复选
    Defraying_Amount_Updated("Defraying_Amount_Updated")//打款，修改打款金额。
}
