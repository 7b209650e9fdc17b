/*
 * Second step of the withdrawal load: filters entries, stores them on the activity and inflates
 * one amount view per entry, with a click handler bound to its index. Ids, fees, remarks and views
 * are appended to the activity's lists in entry order, and the subject is completed with true at
 * the end, even for an empty list.
 */
package com.melnerex.desktop.mvp.view.activity

import android.os.Build
import android.widget.TextView
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalListRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import kotlinx.android.synthetic.main.activity_withdraw.*

/**
 * Builds one amount choice view per loaded withdrawal entry.
 */
class WithdrawalListHandler(val canWithdraw: CanWithdrawHandler): (List<ActivityWithdrawalListRsp>)->Unit {
    inline val activity: WithdrawActivity
        get() = canWithdraw.activity

    override fun invoke(rsps: List<ActivityWithdrawalListRsp>) {
        // The cast throws unless the caller passes an ArrayList; list and rsps are one object, so
        // removals show through rsps.
        val list = rsps as ArrayList<ActivityWithdrawalListRsp>
        // removeIf needs API 24, so older devices keep every entry even when ads are off.
        if (!AdControl.isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.removeIf(WithdrawalRulePredicate::test)
        }
        activity.activityWithdrawals = rsps
        if (!activity.activityWithdrawals.isNullOrEmpty()) {
            for (i in 0 until activity.activityWithdrawals.size) {
                val inflate = canWithdraw.inflater.inflate(R.layout.item_withdrawals_text, null)
                val tvThunBalance: TextView = inflate.findViewById(R.id.tv_withdraw_num_choose)
                val withdrawalSill: Double = rsps[i].withdrawalSill
                // Whole amounts are shown without the trailing ".0"
                if (withdrawalSill.toString().endsWith("0")) {
                    tvThunBalance.text = withdrawalSill.toInt().toString() + "元"
                } else {
                    tvThunBalance.text = "${withdrawalSill}元"
                }
                val isSelected = activity.zfb.isSelected
                // Runs on every pass, setting the channel from whichever tab is selected now.
                WithdrawActivity.setPaymentChannel(if (isSelected) ThirdPaymentChannel.AliPay else ThirdPaymentChannel.WeChatPay);
                inflate.setOnClickListener(AmountClickListener(this, i))
                activity.activityWithdrawListId.add(activity.activityWithdrawals.get(i).id)
                activity.activityServiceFees.add(activity.activityWithdrawals.get(i).fees)
                activity.activityRemarks.add(activity.activityWithdrawals.get(i).cashRemark)
                activity.activityTextViews.add(inflate)
            }
        }
        canWithdraw.subject.onSuccess(true)
    }


}
