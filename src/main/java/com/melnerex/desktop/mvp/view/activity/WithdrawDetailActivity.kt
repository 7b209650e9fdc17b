/*
 * Shows one withdrawal's details: the title comes from the intent or a fixed default, then a
 * single fetch fills the amount, state, fees, credit, payee and time views.
 * BaseMvpActivity.onCreate calls initView after setting the layout, so the views exist when the
 * callback writes to them.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.WithdrawDetailContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.createCallback

/**
 * One withdrawal's detail: started by the withdraw records list and by UrlRouter
 * (app://WithdrawDetails?id=...) with the extras "name" (the title) and "id" (the withdrawal).
 */
class WithdrawDetailActivity : BaseMvpActivity<Any>(), WithdrawDetailContract.View {

    override fun getLayoutId() = R.layout.activity_withdraw_detail

    @SuppressLint("SetTextI18n")
    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        setToolbarTitle(intent.getStringExtra("name") ?: "提现详情")

        // Without an "id" extra the request is still sent, with id 0.
        UserManager.fetchUserWithdrawDetails(intent.getLongExtra("id", 0L), createCallback { rsp ->
            val detail = rsp.busParam
            // On a failed response or an empty body the callback returns at once, and every view
            // keeps its layout text.
            if (!rsp.isSuccess || detail == null) return@createCallback
            findViewById<TextView>(R.id.tv_withdraw_amount).text = "${detail.amount}元"
            // The when is an expression over the enum, so it must cover every WithdrawState; a new
            // state added to the enum stops this compiling until it gets a label.
            findViewById<TextView>(R.id.tv_withdraw_state).text = when (detail.cashState) {
                WithdrawState.Unkown -> "未知"
                WithdrawState.Auditing -> "审核中"
                WithdrawState.Cancel -> "已取消"
                WithdrawState.AuditFailure -> "审核失败"
                WithdrawState.DrawCashing -> "提现中"
                WithdrawState.DrawCashFailure -> "提现失败"
                WithdrawState.DrawCashSuccess -> "提现成功"
                WithdrawState.DefrayingCashPay -> "付款中"
                WithdrawState.AuditCashPay_Failed_Not_Refunded -> "付款失败，未退款"
                WithdrawState.AuditCashPay_Failed_Refunded -> "付款失败，已退款"
                WithdrawState.DefrayingCashPay_Failed_Balance -> "付款失败，余额不足，已退款"
                WithdrawState.DefrayingCashPay_Failed_Account -> "付款失败，收款账户有误，已退款"
            }
            findViewById<TextView>(R.id.tv_withdraw_fees).text = "手续费：${detail.fees}元"
            findViewById<TextView>(R.id.tv_withdraw_credit).text = "到账金额：${detail.amountToCredit}元"
            // Every channel other than AliPay, null included, gets the second label.
            val channel = if (detail.thirdChannel == ThirdPaymentChannel.AliPay) "支付宝" else "微信"
            // The payee shows the real name, else the nickname, else nothing, then the account;
            // e.g. no real name, nickname "ab" and account "123" give the channel followed by "ab
            // 123".
            findViewById<TextView>(R.id.tv_withdraw_channel).text =
                "提现到：$channel ${detail.thirdPayeeRealName ?: detail.thirdPayeeNickName ?: ""} ${detail.thirdPayeeAccount ?: ""}"
            findViewById<TextView>(R.id.tv_withdraw_time).text = "申请时间：${detail.createTime ?: ""}"
            findViewById<TextView>(R.id.tv_withdraw_remark).text = detail.remark ?: ""
        })
    }
}
