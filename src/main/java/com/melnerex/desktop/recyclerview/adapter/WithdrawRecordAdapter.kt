/*
 * Shows withdrawal records in a RecyclerView, one row per WithdrawListItemRsp. setItems stores the
 * list and copies its size into the inherited count. creatdVH inflates each row from
 * item_withdrawals_record. bindVH fills the row by looking up its views by id: an icon chosen by
 * payment channel, the signed-in user's nickname, the time, the amount, and a state label whose
 * colors depend on cashState. The list must be set and the inherited context must be non-null
 * before any row is bound.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liji.circleimageview.CircleImageView
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListItemRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.recyclerview.adapter.FootAdapter
import com.melnerex.universal.utils.GlideUtils

/**
 * The no-argument constructor leaves items null, so setItems has to run before bindVH, whose
 * items!! would otherwise throw.
 */
class WithdrawRecordAdapter() : FootAdapter() {
    private var items: ArrayList<WithdrawListItemRsp>? = null
    /**
     * Goes through setItems so that count is set together with the list.
     */
    constructor(arts: ArrayList<WithdrawListItemRsp>) : this() {
        setItems(arts)
    }
    fun setItems(newItems: ArrayList<WithdrawListItemRsp>?) {
        items = newItems
        // The list is held by reference, and count keeps its size as of this call, so adding to
        // the list later needs another setItems call to update count.
        count = items!!.size
    }
    /**
     * Indexes items directly, so position must be below the list size; each view is found again by
     * id on every bind.
     */
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val innerHolder = holder as ViewHolder
        // The icon follows the string value of thirdChannel. AliPay and WeChatPay load bundled
        // images, Unknown loads the user's avatar, and any other value leaves the icon as it was.
        if (items!![position].thirdChannel.value == "AliPay") {
            GlideUtils.with(innerHolder.itemView.findViewById<CircleImageView>(R.id.iv_icon)).load(R.mipmap.tx_alipay_icon).into(innerHolder.itemView.findViewById<CircleImageView>(R.id.iv_icon))
        }
        if (items!![position].thirdChannel.value == "WeChatPay") {
            GlideUtils.with(innerHolder.itemView.findViewById<CircleImageView>(R.id.iv_icon)).load(R.mipmap.tx_wx_icon).into(innerHolder.itemView.findViewById<CircleImageView>(R.id.iv_icon))
        }
        if (items!![position].thirdChannel.value == "Unknown") {
            // The avatar loads only when both the user info and its userHead are non-null;
            // otherwise nothing is loaded.
            UserManager.instance.userBaseInfo?.let { it ->
                it.userHead?.let {
                    GlideUtils.with(innerHolder.itemView.findViewById<CircleImageView>(R.id.iv_icon)).load(UserManager.instance.userBaseInfo!!.userHead).into(innerHolder.itemView.findViewById<CircleImageView>(R.id.iv_icon))
                }
            }
        }
        // Every row shows the current user's nickname from UserManager, not a field of the record;
        // with no user info the text is left unchanged.
        if (UserManager.instance.userBaseInfo != null) {
            innerHolder.itemView.findViewById<TextView>(R.id.username).text = UserManager.instance.userBaseInfo!!.nickName
        }
        innerHolder.itemView.findViewById<TextView>(R.id.tx_time).text = items!![position].createTime
        // A fixed currency suffix is added to the amount's toString, so an amount printing as 12.5
        // shows as 12.5元.
        innerHolder.itemView.findViewById<TextView>(R.id.txMoney).text = items!![position].amount.toString() + "元"
        // Each listed cashState sets the state label and two colors. txMoney is red for failure
        // states and black otherwise. The state text is yellow for Unkown, Cancel, DrawCashing and
        // DefrayingCashPay, green for Auditing, red for failures and gray for DrawCashSuccess.
        when (items!![position].cashState) {
            WithdrawState.Unkown -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "未知"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.text_black))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textYellow))
            }
            WithdrawState.Auditing -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "审核中"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.text_black))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.text_green))
            }
            WithdrawState.Cancel -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "取消"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.text_black))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textYellow))
            }
            // AuditFailure shares its label and red colors with both AuditCashPay_Failed variants,
            // so the row does not tell them apart.
            WithdrawState.AuditFailure -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "审核失败"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.textRed))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textRed))
            }
            WithdrawState.DrawCashing -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "提现中"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.text_black))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textYellow))
            }
            // DrawCashFailure and both DefrayingCashPay_Failed variants likewise show one shared
            // label in red.
            WithdrawState.DrawCashFailure -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "提现失败"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.textRed))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textRed))
            }
            WithdrawState.DrawCashSuccess -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "提现成功"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.text_black))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textGray))
            }
            WithdrawState.DefrayingCashPay -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "待支付"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.text_black))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textYellow))
            }
            WithdrawState.AuditCashPay_Failed_Not_Refunded -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "审核失败"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.textRed))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textRed))
            }
            WithdrawState.AuditCashPay_Failed_Refunded -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "审核失败"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.textRed))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textRed))
            }
            WithdrawState.DefrayingCashPay_Failed_Balance -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "提现失败"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.textRed))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textRed))
            }
            // After this last listed state, any other cashState reaches the empty else branch,
            // which leaves the label and colors the view already had.
            WithdrawState.DefrayingCashPay_Failed_Account -> {
                innerHolder.itemView.findViewById<TextView>(R.id.state).text = "提现失败"
                innerHolder.itemView.findViewById<TextView>(R.id.txMoney).setTextColor(context!!.resources.getColor(R.color.textRed))
                innerHolder.itemView.findViewById<TextView>(R.id.state).setTextColor(context!!.resources.getColor(R.color.textRed))
            }
            else -> {

            }
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout; attachToRoot is false because
     * RecyclerView attaches the holder's view itself.
     */
    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_withdrawals_record, parent, false)
        val holder: ViewHolder = ViewHolder(view)
        return holder
    }

    /**
     * Each property takes findViewById's result as a non-null type, so inflating a layout that
     * lacks any of these five ids throws at construction.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val username: TextView = itemView.findViewById(R.id.username)
        private val txTime: TextView = itemView.findViewById(R.id.tx_time)
        private val txMoney: TextView = itemView.findViewById(R.id.txMoney)
        private val state: TextView = itemView.findViewById(R.id.state)
    }

}
