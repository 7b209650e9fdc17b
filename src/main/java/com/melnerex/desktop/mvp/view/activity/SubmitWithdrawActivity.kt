/*
 * Shows a withdrawal status page with a banner ad and three timestamps. initView wires the cancel
 * button, creates the banner and starts its load. It then sets the submitted and audit times to
 * the current time and derives the accounting time from the current hour. The banner is paused,
 * resumed and hidden along with the activity's lifecycle.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.desktop.mvp.contract.activity.SubmitWithdrawalContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.widget.BannerAdView
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.screenWidth
import com.melnerex.universal.manager.ActivityStackManager
import com.abase.util.AbViewUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Route(
    path = "/view/activity/submit_withdraw"
)
class SubmitWithdrawActivity : BaseMvpActivity<Any>(), SubmitWithdrawalContract.View {
    private var bannerAd : BannerAdView? = null

    override fun getLayoutId() = R.layout.activity_submit_withdraw

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view?.id == R.id.btn_cancel) finish()
    }

    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        setToolbarTitle("提现状态")

        findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)

        // Screen width converted to dp; the banner gets half of it and the full value as its two
        // size arguments. It is attached to the topmost activity in the stack, which must exist,
        // since !! throws on null.
        val width = AbViewUtil.px2dp(this, screenWidth)
        bannerAd = BannerAdView(ActivityStackManager.getTopActivity()!!,
            findViewById<FrameLayout>(R.id.submit_withdraw_fl_banner), AdveringSpaceName.WithdrawDetailPageBanner, width / 2, width)
        bannerAd?.loadH5Ads()

        val time = formatNow()
        findViewById<TextView>(R.id.tv_start_time).setText(time)
        findViewById<TextView>(R.id.tv_audit_time).setText(time)
        findViewById<TextView>(R.id.tv_accounting_time).text = computeAccountingTime()
    }

    /**
     * Month-day hour:minute in the default time zone, e.g. "03-05 14:07"; called twice, so the two
     * labels can differ if a minute boundary passes between calls.
     */
    private fun formatNow(): String {
        val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
        return simpleDateFormat.format(Date())
    }

    // Between 9:00 and 18:00 the expected time is one day later; otherwise it is 18:00 today (before 9) or tomorrow (after 18).
    private fun computeAccountingTime(): String {
        val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
        var cal: Calendar? = Calendar.getInstance()
        val hour = cal!![Calendar.HOUR_OF_DAY]
        // Exactly 24 hours from now (86,400,000 ms), used both as the in-hours answer and as the
        // base date after 18:00.
        val tomorrow = Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000)
        // The range includes 18, so 18:45 on 03-05 gives "03-06 18:45"; only hours 19 to 23 take
        // the last branch.
        if (hour in 9..18) {
            return simpleDateFormat.format(tomorrow)
        } else if (hour < 9) {
            cal.time = Date(System.currentTimeMillis())
            // Date's legacy constructor counts years from 1900, hence the subtraction; at 07:10 on
            // 03-05 this gives "03-05 18:00".
            return simpleDateFormat.format(Date(cal[Calendar.YEAR] - 1900, cal[Calendar.MONTH], cal[Calendar.DATE], 18, 0))
        } else if (hour > 18) {
            cal.time = tomorrow
            // At 20:30 on 03-05, tomorrow falls on 03-06, so this gives "03-06 18:00".
            return simpleDateFormat.format(Date(cal[Calendar.YEAR] - 1900, cal[Calendar.MONTH], cal[Calendar.DATE], 18, 0))
        }
        return ""
    }

    override fun onPause() {
        super.onPause()
        // Paired with resumeBanner below, so the banner's activity follows this page's visibility.
        bannerAd?.pauseBanner()
    }

    override fun onResume() {
        super.onResume()
        bannerAd?.resumeBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerAd?.hideAfterDelay()
    }
}
