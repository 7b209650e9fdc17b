/*
 * Lets a signed-in user pick a withdrawal amount, choose Alipay or WeChat as the payout channel,
 * and submit a withdrawal request. Each load clears parallel per-option lists (ids, fees, remarks
 * and views) for two kinds of option: type 0 for activity withdrawals and type 1 for system
 * amounts. It then fills them from zipped server queries and adds the option views to the chooser.
 * Selecting an option through selectItem stores withdrawType and currentIndex, which every later
 * check indexes with, and then simulates a channel tap that sets the button state. The submit
 * button chains amount, eligibility and account-binding checks, each a single-shot observable
 * backed by a SingleSubject that a callback or posted runnable completes.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abase.util.AbDoubleTool
import com.abase.view.weight.RecyclerSpace
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawalAuditType
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalListRsp
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalRuleRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSystemWithdrawInfoItem
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.utils.DeviceSecurityChecker
import com.melnerex.desktop.mvp.contract.activity.WithdrawContract
import com.melnerex.desktop.recyclerview.adapter.ActivityWithdrawAdapter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.createCallbackNoParams
import com.melnerex.universal.extentions.doOnCallback
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.recyclerview.timer.CountDownCenter
import com.melnerex.universal.recyclerview.timer.ICountDownCenter
import com.melnerex.universal.widget.AutoNextLineLinearLayout
import com.abase.view.weight.MyDialog
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit

/**
 * Registered with ARouter under this path, which is how other screens open it. A successful
 * submission or a redirect to account binding finishes it once the next screen has been reached.
 */
@Route(path = "/view/activity/withdraw")
class WithdrawActivity : BaseMvpActivity<Any>(), WithdrawContract.View {

    /**
     * Adapter for the rule list of the selected activity option; a new one is made each time
     * updateWithdrawRules finds a non-empty rule list.
     */
    private var adapter: ActivityWithdrawAdapter? = null
    /**
     * Last list returned by fetchSystemWithdrawInfo. The WeChat 0.3 threshold checks for type 1
     * index it with currentIndex, so it must line up with normalTextViews.
     */
    private var systemWithdrawItems: List<GetSystemWithdrawInfoItem>? = null
    /**
     * Rules of the currently selected activity option, set by updateWithdrawRules. isTaskCompleted
     * and the lack-of-balance dialog read it, so it always reflects the last type 0 item selected.
     */
    private var withdrawRules: ArrayList<ActivityWithdrawalRuleRsp>? = null
    /**
     * Millisecond timestamp of the last balance fetch that was started; queryBalance uses it to
     * skip requests closer than 3000 ms apart.
     */
    private var lastBalanceQueryTime: Long = 0
    /**
     * Created on first use. It is bound to the rule list in initListeners, passed to each
     * ActivityWithdrawAdapter, and its observers are cleared in onDestroy.
     */
    private val countDownCenter: ICountDownCenter by lazy { CountDownCenter() }

    /**
     * 0 selects the activity lists and 1 the normal lists. It stays -1 until selectItem runs, and
     * with -1 checkWithdrawEligibility never completes its subject.
     */
    private var withdrawType = -1
    /**
     * Index into the lists chosen by withdrawType. It is -1 until the first selectItem, so the
     * amount checks must not run before a selection exists.
     */
    private var currentIndex = -1
    private val itemSpace = RecyclerSpace(13)

    /**
     * Type 0 option data. Position i in the ids, fees, remarks and views lists describes the same
     * option, and selectItem also reads activityWithdrawals[i] for each view, so all of them must
     * be filled in the same order. They are internal, and loadGlobalSetting passes this activity
     * to CanWithdrawHandler.
     */
    internal var activityWithdrawals: List<ActivityWithdrawalListRsp> = ArrayList()
    internal var activityWithdrawListId: ArrayList<Long> = ArrayList()
    internal var activityServiceFees: ArrayList<Double> = ArrayList()
    internal var activityRemarks: ArrayList<String?> = ArrayList()
    internal val activityTextViews: ArrayList<View> = ArrayList()

    /**
     * Type 1 counterparts, appended together in loadSystemWithdrawInfo so that index i matches
     * across all four lists.
     */
    private var normalWithdrawListId: ArrayList<Long> = ArrayList()
    private var normalServiceFees: ArrayList<Double> = ArrayList()
    private var normalRemarks: ArrayList<String?> = ArrayList()
    private val normalTextViews: ArrayList<View> = ArrayList()

    companion object {
        // Held in the companion, so the value is shared by every instance and outlives this
        // activity. The channel taps in onClick and setPaymentChannel both write it.
        private var paymentChannel: ThirdPaymentChannel? = null

        fun setPaymentChannel(channel: ThirdPaymentChannel?) {
            paymentChannel = channel
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    /**
     * Sets the title and the coin-balance label (coin name plus 余额), then initListeners runs the
     * prerequisite checks, wires the views and starts the first load.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        setToolbarTitle("提现")
        findViewById<TextView>(R.id.tv_coin_balance_name)?.text =
            resources.getString(R.string.coin_name) + "余额"

        initListeners()
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        // Every resume re-reads the balance and the withdrawal-coupon count. The zip emits true
        // only when both report true, and if either misses the 5 second window, the timeout's
        // false closes the screen. Because queryBalance skips fetches less than 3 s apart, a
        // resume right after the initial load reuses the values already shown.
        queryBalance()
            .zipWith(queryWithdrawCard(), BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
            .timeout(5, TimeUnit.SECONDS, Observable.just(false))
            .bindToLifecycle(this)
            .doOnCallback { isSuccess ->
                if (!isSuccess) {
                    finish()
                }
            }
    }

    /**
     * Clears the observers registered on the countdown center, which initListeners bound to the
     * rule list.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownCenter.deleteObservers()
    }

    /**
     * Shows a bottom-anchored dialog that tells the user how much can be withdrawn once the
     * selected activity option's conditions are met. The 知道了 button only dismisses it.
     */
    @SuppressLint("SetTextI18n")
    private fun showLackOfBalanceDialog() {
        val lackOfBalanceDialog = MyDialog(this, R.style.transparent_dialog)

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_withdraws_lack_of_balance, null)
        val ivTip = view.findViewById<ImageView>(R.id.iv_tip)
        ivTip.setImageResource(R.drawable.task_uncomplete)
        withdrawRules?.let { conditions ->
            for (index in conditions.indices) {
                // The tip text does not depend on which rule is unfinished, so one rule with
                // finshTaskCount above finshedTaskCount is enough to set it. If every rule is
                // done, the layout's own tip and button are left in place.
                val finshTaskCount = conditions[index].finshTaskCount
                val finshedTaskCount = conditions[index].finshedTaskCount

                if (finshTaskCount > finshedTaskCount) {
                    // Whole amounts drop the decimal: 5.0 prints as "5.0", which ends with 0, so
                    // the tip shows 5元. A value of 0.5 keeps 0.5元.
                    if (withdrawalSill.toString().endsWith("0")) {
                        view.findViewById<TextView>(R.id.tv_tip).text =
                            "完成提现条件后即可提现" + withdrawalSill!!.toInt() + "元"
                    } else {
                        view.findViewById<TextView>(R.id.tv_tip).text =
                            "完成提现条件后即可提现" + withdrawalSill + "元"
                    }
                    view.findViewById<Button>(R.id.gotoEarn).text = "知道了"
                    view.findViewById<Button>(R.id.gotoEarn).setOnClickListener {
                        lackOfBalanceDialog.dismiss()
                    }
                }
            }
        }
        lackOfBalanceDialog.setView(view)

        // Stretches the window to full width and content height, removes the decor padding, pins
        // it to the bottom and applies the slide animation style.
        lackOfBalanceDialog.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp

            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimDefault)
        }

        lackOfBalanceDialog.setCanceledOnTouchOutside(true)
        lackOfBalanceDialog.show()
    }

    /**
     * Needs selectItem to have run so that currentIndex points at a view. Each label ends with a
     * single 元, so dropping the last character leaves the number: "10元" becomes "10", and 10.0 is
     * compared to the balance. An amount equal to the balance passes. The subject is completed
     * from the posted runnable, so the result arrives after this call returns.
     */
    private fun checkWithdrawAmount(): Observable<Boolean> {
        val single = SingleSubject.create<Boolean>()
        post(Runnable {
            val textView = if (withdrawType == 0) {
                activityTextViews[currentIndex].findViewById<TextView>(R.id.tv_withdraw_num_choose)
            } else {
                normalTextViews[currentIndex].findViewById<TextView>(R.id.tv_withdraw_num_choose)
            }
            var withdrawAmountStr = textView.text as String
            withdrawAmountStr = withdrawAmountStr.substring(0, withdrawAmountStr.length - 1)
            val withdrawAmount = withdrawAmountStr.toDouble()

            val userBalance = UserManager.userAccountInfo!!.userBalance
            when {
                withdrawAmount <= userBalance -> {
                    single.onSuccess(true)
                }
                else -> {
                    single.onSuccess(false)
                }
            }
        })
        return single.toObservable()
    }

    /**
     * Type 0 decides at once from the selected rules and shows the dialog when any rule is
     * unfinished. Any other value, such as -1 before a selection, leaves the subject empty, and
     * only the 15 s timeout in onClick ends the chain.
     */
    private fun checkWithdrawEligibility(): Observable<Boolean> {
        val single = SingleSubject.create<Boolean>()
        when (withdrawType) {
            0 -> {
                if (!isTaskCompleted(withdrawType)) {
                    showLackOfBalanceDialog()
                    single.onSuccess(false)
                } else {
                    single.onSuccess(true)
                }
            }
            1 -> {
                // Type 1 continues once the user info has been refreshed and the profile is
                // complete; otherwise the profile editor opens.
                UserManager.refreshUserBaseInfo(true,
                    createCallbackNoParams(ProfileCompletionCheck(single))
                )
            }
        }
        return single.toObservable()
    }

    /**
     * Takes the option id from the list for withdrawType at currentIndex. Type 0 goes to
     * launchActivityWithdrawal and type 1 to submitWithdrawApply, both with
     * navigateToSubmitWithdraw as the trailing lambda. Any other type sends nothing.
     */
    private fun submitWithdraw(channel: ThirdPaymentChannel) {
        val withdrawId = when (withdrawType) {
            0 -> activityWithdrawListId[currentIndex]
            1 -> normalWithdrawListId[currentIndex]
            else -> 0L
        }
        if (withdrawType == 0) {
            UserManager.launchActivityWithdrawal(withdrawId, channel) {
                navigateToSubmitWithdraw()
            }
        } else if (withdrawType == 1) {
            UserManager.submitWithdrawApply(withdrawId, channel) {
                navigateToSubmitWithdraw()
            }
        }
    }

    /**
     * Finishing in onArrival removes this screen only after the submit-result screen has actually
     * been reached.
     */
    private fun navigateToSubmitWithdraw() {
        showSubmitToast()
        ARouter.getInstance().build("/view/activity/submit_withdraw")
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    finish()
                }
            })
    }

    /**
     * Refetches the withdrawal account settings first, so details bound since the page loaded are
     * seen. The selected channel view picks the branch. If both real name and account are filled,
     * it submits and emits true. Otherwise it opens the binding screen with the option id and
     * type, and emits false to stop the chain. If neither channel view is selected, the subject
     * stays empty until the caller's timeout.
     */
    private fun checkBindAccount(): Observable<Boolean> {
        val single = SingleSubject.create<Boolean>()
        UserManager.fetchWithdrawAccountInfo(createCallbackNoParams {
            if (findViewById<LinearLayout>(R.id.zfb).isSelected) {
                val appWithdrawSetting = UserManager.withdrawSetting!!
                val aliPayRealName = appWithdrawSetting.aliPayRealName
                val aliPayAccount = UserManager.withdrawSetting!!.aliPayAccount
                if (!aliPayRealName.isNullOrBlank() && !aliPayAccount.isNullOrBlank()) {
                    submitWithdraw(ThirdPaymentChannel.AliPay)
                    single.onSuccess(true)
                } else {
                    var withdrawId = 0L
                    when (withdrawType) {
                        0 -> {
                            withdrawId = activityWithdrawListId[currentIndex]
                        }
                        1 -> {
                            withdrawId = normalWithdrawListId[currentIndex]
                        }
                    }
                    ARouter.getInstance().build("/view/activity/bind_alipay")
                        .withInt("action_type", 1)
                        .withLong("app_withdraw_setting_id", withdrawId)
                        .withInt("withdraw_type", withdrawType)
                        .withString("alipay_real_name", UserManager.withdrawSetting!!.aliPayRealName)
                        .withString("alipay_account", UserManager.withdrawSetting!!.aliPayAccount)
                        .navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
                    single.onSuccess(false)
                }
            } else if (findViewById<LinearLayout>(R.id.wx).isSelected) {
                val appWithdrawSetting = UserManager.withdrawSetting!!
                val wechatRealName = appWithdrawSetting.weChatRealName
                val weChatAccount = UserManager.withdrawSetting!!.weChatAccount
                if (!wechatRealName.isNullOrBlank() && !weChatAccount.isNullOrBlank()) {
                    submitWithdraw(ThirdPaymentChannel.WeChatPay)
                    single.onSuccess(true)
                } else {
                    var withdrawId = 0L
                    when (withdrawType) {
                        0 -> {
                            withdrawId = activityWithdrawListId[currentIndex]
                        }
                        1 -> {
                            withdrawId = normalWithdrawListId[currentIndex]
                        }
                    }
                    // The WeChat branch uses the same route with action_type 3. It passes the
                    // WeChat real name under the alipay_real_name key and sends no account extra.
                    ARouter.getInstance().build("/view/activity/bind_alipay")
                        .withInt("action_type", 3)
                        .withLong("app_withdraw_setting_id", withdrawId)
                        .withInt("withdraw_type", withdrawType)
                        .withString("alipay_real_name", UserManager.withdrawSetting!!.weChatRealName)
                        .navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
                    single.onSuccess(false)
                }
            }
        })
        return single.toObservable()
    }

    private fun showSubmitToast() {
        toast("提交提现申请")
    }

    /**
     * Handles the four views registered in initListeners. setupPaymentChannels also calls it
     * directly to simulate channel taps.
     */
    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {
            R.id.cashButton -> {
                "withdraw_immediate_withdrawal".mock()
                // The steps run in this order: amount against balance, then task eligibility, then
                // account binding. Each step emits false to short-circuit the ones after it.
                // Submission itself happens inside checkBindAccount; its toast shows once the
                // server has accepted the application.
                checkWithdrawAmount()
                    .flatMap { shouldContinue ->
                        if (shouldContinue) checkWithdrawEligibility() else Observable.just(false)
                    }
                    .flatMap { shouldContinue ->
                        if (shouldContinue) checkBindAccount() else Observable.just(false)
                    }
                    .timeout(15, TimeUnit.SECONDS, Observable.just(false))
                    .subscribe()
            }

            R.id.zfb -> {
                // Each channel tap first enables the button, then validateWithdrawAmount may
                // replace that with a blocking message, so the stricter state is the one left
                // showing.
                findViewById<LinearLayout>(R.id.zfb)?.isSelected = true
                findViewById<LinearLayout>(R.id.wx)?.isSelected = false
                enableCashButton()
                validateWithdrawAmount()
                paymentChannel = ThirdPaymentChannel.AliPay
            }

            R.id.wx -> {
                findViewById<LinearLayout>(R.id.zfb)?.isSelected = false
                findViewById<LinearLayout>(R.id.wx)?.isSelected = true
                enableCashButton()
                validateWithdrawAmount()

                // WeChat is refused for amounts under 0.3. For a type 0 threshold of 0.1, the
                // button reads 微信不支持0.1元的提现 and stays disabled. This runs after validation, so it
                // has the last word.
                if (withdrawType == 0) {
                    if (activityWithdrawals.isNotEmpty() &&
                        activityWithdrawals[currentIndex].withdrawalSill < 0.3) {
                        showCashButtonMessage("微信不支持${activityWithdrawals[currentIndex].withdrawalSill}元的提现")
                    }
                } else {
                    systemWithdrawItems?.let { withdrawItems ->
                        if (withdrawItems.isNotEmpty() &&
                            withdrawItems[currentIndex].amount < 0.3) {
                            showCashButtonMessage("微信不支持${withdrawItems[currentIndex].amount}元的提现")
                        }
                    }
                }
                paymentChannel = ThirdPaymentChannel.WeChatPay
            }

            // Opens the lucky wheel screen only while AdControl.isEnabled is true; otherwise the
            // tap does nothing.
            R.id.tv_withdraw_card -> {
                if (AdControl.isEnabled) {
                    ARouter.getInstance().build("/view/activity/lucky_wheel").navigation()
                }
            }
        }
    }

    /**
     * Sets the button from the selected option without submitting anything. If the amount is
     * within the balance and the tasks are done, the button is enabled. Undone tasks show
     * 请先完成提现任务, and an amount above the balance shows 余额不足. The label is parsed the same way as in
     * checkWithdrawAmount, and userAccountInfo must already be loaded.
     */
    private fun validateWithdrawAmount() {
        val textView = if (withdrawType == 0) {
            activityTextViews[currentIndex].findViewById<TextView>(R.id.tv_withdraw_num_choose)
        } else {
            normalTextViews[currentIndex].findViewById<TextView>(R.id.tv_withdraw_num_choose)
        }
        var withdrawAmountStr = textView.text as String
        withdrawAmountStr = withdrawAmountStr.substring(0, withdrawAmountStr.length - 1)
        val withdrawAmount = withdrawAmountStr.toDouble()

        val userBalance = UserManager.userAccountInfo!!.userBalance

        when {
            withdrawAmount <= userBalance -> {
                if (isTaskCompleted(withdrawType)) {
                    enableCashButton()
                } else {
                    showCashButtonMessage("请先完成提现任务")
                }
            }
            else -> {
                showCashButtonMessage("余额不足")
            }
        }
    }

    /**
     * Finishes the activity when the login check or the device check fails, and returns false so
     * the caller stops.
     */
    private fun checkPrerequisites(): Boolean {
        if (!UserManager.checkLoginOrRoute()) {
            finish()
            return false
        }
        if (!DeviceSecurityChecker.checkDevice(this@WithdrawActivity, true, true, true)) {
            finish()
            return false
        }
        return true
    }

    private fun initListeners() {
        // After a failed check nothing is wired and no list is loaded, since the activity is
        // already finishing.
        if (!checkPrerequisites()) return

        findViewById<LinearLayout>(R.id.zfb).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.wx).setOnClickListener(this)
        findViewById<Button>(R.id.cashButton).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_withdraw_card).setOnClickListener(this)

        // Nested scrolling is turned off and the size is fixed. The countdown center is bound to
        // this list once here, while its adapter is swapped on each type 0 selection.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true

        findViewById<RecyclerView>(R.id.recycler_withdraw_condition).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_withdraw_condition).addItemDecoration(itemSpace)
        findViewById<RecyclerView>(R.id.recycler_withdraw_condition).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recycler_withdraw_condition).setHasFixedSize(true)
        countDownCenter.bindRecyclerView(findViewById<RecyclerView>(R.id.recycler_withdraw_condition))

        // A true on this event reloads every option list; false or null is ignored.
        LiveEventBus.get()
            .with("refresh_withdraw_list", Boolean::class.javaObjectType)
            .observe(this, Observer { refresh ->
                if (refresh == true) {
                    loadWithdrawList()
                }
            })
        LiveEventBus.get()
            .with("refresh_withdraw_account_info", Boolean::class.javaObjectType)
            .observe(this, Observer { refresh ->
            if (refresh == true) {
                // Same paired refresh as in onResume, but a failure goes to RefreshErrorToast
                // instead of closing the screen.
                queryBalance()
                    .zipWith(queryWithdrawCard(), BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
                    .timeout(5, TimeUnit.SECONDS, Observable.just(false))
                    .bindToLifecycle(this)
                    .doOnCallback(RefreshErrorToast)
            }
        })

        // Assigning flags replaces every other paint flag, which is why anti-aliasing is switched
        // back on in the next line.
        findViewById<TextView>(R.id.tv_modify_withdraw_info).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.tv_modify_withdraw_info).paint.isAntiAlias = true
        findViewById<TextView>(R.id.tv_modify_withdraw_info).setOnClickListener(WithdrawClickListener(this))

        loadWithdrawList()
    }

    /**
     * Refetches the withdrawal account settings, then runs BindAlipayNavigator as the no-argument
     * callback.
     */
    internal fun refreshAccountInfo() {
        UserManager.fetchWithdrawAccountInfo(
            createCallbackNoParams(BindAlipayNavigator))
    }

    /**
     * Same refetch as refreshAccountInfo, but it continues with BindWeChatNavigator.
     */
    internal fun refreshWithdrawConfig() {
        UserManager.fetchWithdrawAccountInfo(
            createCallbackNoParams(BindWeChatNavigator))
    }

    /**
     * Rebuilds the chooser from scratch. It runs at start and on each refresh_withdraw_list event,
     * so every list and the chooser are emptied first; otherwise options would be appended twice.
     */
    @SuppressLint("CheckResult")
    private fun loadWithdrawList() {
        activityTextViews.clear()
        normalTextViews.clear()
        activityWithdrawListId.clear()
        activityServiceFees.clear()
        activityRemarks.clear()
        normalWithdrawListId.clear()
        normalServiceFees.clear()
        normalRemarks.clear()
        findViewById<AutoNextLineLinearLayout>(R.id.auto_next_line_choose_num).removeAllViews()

        // With a userId of 0 it returns right after clearing, leaving the chooser empty and
        // nothing selected.
        if (UserManager.userId == 0L) return

        // The four queries are zipped so the choice labels are attached only after every list has
        // been inflated. The ids, fees and remarks lists are cleared above together with the view
        // lists, so the indexes that selectItem relies on line up on every load.
        queryBalance()
            .zipWith(loadGlobalSetting(), BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
            .zipWith(loadSystemWithdrawInfo(), BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
            .zipWith(queryWithdrawCard(), BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
            .timeout(15, TimeUnit.SECONDS, Observable.just(false))
            .bindToLifecycle(this)
            .doOnCallback { isSuccess ->
                if (isSuccess) {
                    // Activity options are added before normal ones, so they appear first. The
                    // first activity option is selected by default, and the first normal option is
                    // used only when there are no activity options.
                    for (view in activityTextViews) {
                        findViewById<AutoNextLineLinearLayout>(R.id.auto_next_line_choose_num).addView(view)
                    }
                    for (view in normalTextViews) {
                        findViewById<AutoNextLineLinearLayout>(R.id.auto_next_line_choose_num).addView(view)
                    }

                    if (activityTextViews.size > 0) {
                        selectItem(0, 0)
                    } else if (normalTextViews.size > 0) {
                        selectItem(1, 0)
                    }
                } else {
                    // A false from any query, or the 15 s timeout, leaves the cleared chooser in
                    // place and shows a retry toast.
                    toast("网络不给力哦，请稍后重试!", Toast.LENGTH_LONG)
                }
            }
    }

    /**
     * Central selection step. It records withdrawType and index, then updates the note, the fee
     * line, the option highlighting, the rule list for type 0 and finally the channel choice,
     * which also sets the button state. The index must be valid for the lists of that type.
     */
    @SuppressLint("SetTextI18n")
    internal fun selectItem(withdrawType: Int, index: Int) {
        this.withdrawType = withdrawType
        this.currentIndex = index

        val remarks = if (withdrawType == 0) activityRemarks else normalRemarks
        val serviceFees = if (withdrawType == 0) activityServiceFees else normalServiceFees
        val textViews = if (withdrawType == 0) activityTextViews else normalTextViews

        // The note is hidden with GONE when the remark is null or empty.
        if (!remarks[index].isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_withdraw_note).text = remarks[index]
            findViewById<TextView>(R.id.tv_withdraw_note).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_withdraw_note).visibility = View.GONE
        }

        // A nonzero fee shows as, for example, 额外扣除￥0.5服务费 for a fee of 0.5. A zero fee uses
        // INVISIBLE, which keeps the line's space, unlike the note above.
        if (serviceFees[index] != 0.0) {
            findViewById<TextView>(R.id.tv_service_charge).text =
                "额外扣除￥${serviceFees[index]}服务费"
            findViewById<TextView>(R.id.tv_service_charge).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_service_charge).visibility = View.INVISIBLE
        }

        // Resets every activity option. Views with a money_chose icon show the seconds-to-account
        // icon when that option's audit type is AutoAudit; otherwise they get the chose drawable
        // but stay hidden. activityWithdrawals is read by the same running index, so it needs an
        // entry for each activity view.
        var chooseTextViewIndex = 0
        for (view in activityTextViews) {
            view.isSelected = false
            val ivChoose = view.findViewById<ImageView>(R.id.money_chose)
            if (ivChoose != null) {
                if (activityWithdrawals[chooseTextViewIndex]
                        .auditType == WithdrawalAuditType.AutoAudit) {
                    ivChoose.setImageResource(R.mipmap.icon_seconds_to_account)
                    ivChoose.visibility = View.VISIBLE
                } else {
                    ivChoose.setImageResource(R.drawable.chose)
                    ivChoose.visibility = View.GONE
                }
            }
            chooseTextViewIndex++
        }

        for (item in normalTextViews) {
            item.isSelected = false
            item.findViewById<ImageView>(R.id.money_chose).visibility = View.GONE
        }

        selectedIndex = index
        // The chosen view is then marked and its icon shown. A non-AutoAudit activity option
        // therefore shows the chose drawable, while an AutoAudit option keeps the seconds icon.
        textViews[index].isSelected = true
        val ivChoose = textViews[index].findViewById<ImageView>(R.id.money_chose)
        ivChoose.visibility = View.VISIBLE

        // Rules apply only to type 0. Type 1 hides the conditions block, and isTaskCompleted
        // treats type 1 as done.
        if (activityWithdrawals.isNotEmpty() && withdrawType == 0) {
            updateWithdrawRules(index)
        } else {
            findViewById<LinearLayout>(R.id.ll_conditions).visibility = View.GONE
        }

        // Comes last because it simulates channel taps, which validate against the fields set
        // above.
        setupPaymentChannels()
    }

    /**
     * Refreshes account info and writes the cash balance, the gold coin balance and its cash
     * estimate. The estimate divides coins by goldToRmb: 5000 coins with a goldToRmb of 10000
     * gives 0.5 before saveTwo formats it. appGlobalSetting must be loaded whenever the fetch
     * succeeds.
     */
    @SuppressLint("SetTextI18n")
    private fun queryBalance(): Observable<Boolean> {
        val single = SingleSubject.create<Boolean>()
        // Queried less than 3 seconds ago: skip the request
        if (System.currentTimeMillis() - lastBalanceQueryTime < 3000) {
            // Instead of fetching, it hands the subject to a posted SuccessRunnable.
            post(SuccessRunnable(single))
            return single.toObservable()
        }
        UserManager.fetchUserAccountInfo { isSuccess ->
            if (isSuccess && UserManager.userAccountInfo != null) {
                findViewById<TextView>(R.id.tv_cash_balance).text =
                    AbDoubleTool.saveTwo(UserManager.userAccountInfo!!.userBalance) + "元"
                findViewById<TextView>(R.id.tv_gold_balance).text =
                    UserManager.userAccountInfo!!.userGoldCoinBalance.toString()
                findViewById<TextView>(R.id.tv_exchange_rate).text =
                    "约" + AbDoubleTool.saveTwo(UserManager.userAccountInfo!!.userGoldCoinBalance /
                            UserManager.appGlobalSetting!!.appSetting.goldToRmb) + "元"
                single.onSuccess(true)
            } else {
                single.onSuccess(false)
            }
        }
        // The timestamp is taken when the request starts, not when it returns. A second call
        // within 3000 ms therefore skips even if the first failed or is still pending; at exactly
        // 3000 ms it fetches again.
        lastBalanceQueryTime = System.currentTimeMillis()
        return single.toObservable()
    }

    /**
     * Passes the activity, an inflater and the subject to CanWithdrawHandler through
     * checkUserCanWithdraw. The subject completes only when that handler completes it, and the zip
     * in loadWithdrawList waits for it.
     */
    @SuppressLint("SetTextI18n")
    private fun loadGlobalSetting(): Observable<Boolean> {
        val single = SingleSubject.create<Boolean>()
        val inflater = LayoutInflater.from(this)
        UserManager.checkUserCanWithdraw(CanWithdrawHandler(this, inflater, single))
        return single.toObservable()
    }

    /**
     * Builds one label per system amount and fills the four normal lists in the same order. It
     * emits true even for an empty list, so an empty list does not fail the load.
     */
    @SuppressLint("SetTextI18n")
    private fun loadSystemWithdrawInfo(): Observable<Boolean> {
        val inflater = LayoutInflater.from(this)
        val single = SingleSubject.create<Boolean>()
        UserManager.fetchSystemWithdrawInfo { list ->
            systemWithdrawItems = list
            if (list.isNotEmpty()) {
                for (index in list.indices) {
                    val contentView = inflater.inflate(R.layout.item_withdrawals_text, null)
                    val textView = contentView.findViewById(R.id.tv_withdraw_num_choose) as TextView

                    // Same whole-number trim as in the dialog: 1.0 shows 1元 and 0.5 shows 0.5元.
                    // Every label ends in 元, which checkWithdrawAmount and validateWithdrawAmount
                    // strip before parsing.
                    if (list[index].amount.toString().endsWith("0")) {
                        textView.text = "${list[index].amount.toInt()}元"
                    } else {
                        textView.text = "${list[index].amount}元"
                    }

                    // Each label captures its own index, so tapping it selects that type 1 option.
                    contentView.setOnClickListener { selectItem(1, index) }

                    normalWithdrawListId.add(list[index].id)
                    normalServiceFees.add(list[index].fees)
                    normalRemarks.add(list[index].cashRemark)
                    normalTextViews.add(contentView)
                }
            }
            single.onSuccess(true)
        }
        return single.toObservable()
    }

    /**
     * Reads the coupon count from the lucky wheel user info. The text update goes through
     * runOnUiThread, so it reaches the main thread whichever thread runs the callback. It emits
     * true whenever the callback runs and nothing if it never does, leaving the caller's timeout
     * to decide.
     */
    @SuppressLint("SetTextI18n")
    private fun queryWithdrawCard(): Observable<Boolean> {
        val single = SingleSubject.create<Boolean>()
        UserManager.fetchLuckyWheelUserInfo(true) {
            val userInfo = UserManager.luckyWheelUserInfo!!
            runOnUiThread {
                findViewById<TextView>(R.id.tv_withdraw_card).text =
                    "剩余提现券" + userInfo.withdrawCardNum + "张"
            }
            single.onSuccess(true)
        }
        return single.toObservable()
    }

    private fun updateWithdrawRules(index: Int) {
        // An index past the end yields no rules and a threshold of 0.0. The rule list is cast to
        // ArrayList, so it must be one at runtime.
        withdrawRules = if (index > activityWithdrawals.size - 1) null
        else activityWithdrawals[index].rouleList as ArrayList<ActivityWithdrawalRuleRsp>
        withdrawalSill =
            if (index > activityWithdrawals.size - 1) 0.0
            else activityWithdrawals[index].withdrawalSill

        if (!withdrawRules.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_conditions).visibility = View.VISIBLE
            // A new adapter for each selection, sharing the single countdown center bound to the
            // list.
            adapter = ActivityWithdrawAdapter(withdrawRules!!, countDownCenter)
            adapter?.notifyDataSetChanged()
        } else {
            findViewById<LinearLayout>(R.id.ll_conditions).visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.recycler_withdraw_condition).adapter = adapter
    }

    /**
     * Used when neither channel is enabled in the global setting. It hides the channel section,
     * the fee line and the modify link, and disables the button.
     */
    private fun resetPaymentUi() {
        findViewById<TextView>(R.id.tv_withdraw_way_note).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_withdraw_way).visibility = View.GONE
        findViewById<Button>(R.id.cashButton).setBackgroundResource(
            R.mipmap.btn_apply_withdraw_not_enabled
        )
        findViewById<Button>(R.id.cashButton).isEnabled = false
        findViewById<TextView>(R.id.tv_service_charge).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_modify_withdraw_info).visibility = View.INVISIBLE
    }

    /**
     * Turns the button into a disabled notice whose label carries the reason.
     */
    private fun showCashButtonMessage(message: String) {
        findViewById<Button>(R.id.cashButton).setBackgroundResource(
            R.mipmap.btn_apply_withdraw_not_enabled
        )
        findViewById<Button>(R.id.cashButton).isClickable = false
        findViewById<Button>(R.id.cashButton).isEnabled = false
        findViewById<Button>(R.id.cashButton).text = message
        findViewById<Button>(R.id.cashButton).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        findViewById<Button>(R.id.cashButton).setTextColor(Color.parseColor("#ffffffff"))
    }

    /**
     * Alipay selected gets its own background; any other state, WeChat included, uses the default
     * background.
     */
    private fun enableCashButton() {
        if (findViewById<LinearLayout>(R.id.zfb).isSelected) {
            findViewById<Button>(R.id.cashButton).setBackgroundResource(
                R.mipmap.btn_apply_withdraw_zfb
            )
        } else {
            findViewById<Button>(R.id.cashButton).setBackgroundResource(
                R.mipmap.btn_apply_withdraw
            )
        }
        findViewById<Button>(R.id.cashButton).isClickable = true
        findViewById<Button>(R.id.cashButton).isEnabled = true
        findViewById<Button>(R.id.cashButton).text = "立即提现"
        findViewById<Button>(R.id.cashButton).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        findViewById<Button>(R.id.cashButton).setTextColor(Color.parseColor("#ffffffff"))
    }

    /**
     * Mirror of the index passed to selectItem.
     */
    private var selectedIndex: Int = -1
    /**
     * Threshold of the selected activity option, set by updateWithdrawRules and shown in the
     * lack-of-balance dialog.
     */
    private var withdrawalSill: Double? = 0.0

    /**
     * Shows both channels, then picks one by simulating taps, so the final tap decides the
     * selection and the button state. With both channels enabled, a type 0 option below 0.3 ends
     * on Alipay and one at 1.0 ends on WeChat; type 1 compares the option amount the same way.
     * With only WeChat enabled, a small amount still selects WeChat, and its tap shows the
     * unsupported message.
     */
    private fun setupPaymentChannels() {
        findViewById<LinearLayout>(R.id.zfb).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.wx).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_withdraw_way_note).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_withdraw_way).visibility = View.VISIBLE

        // A missing setting counts as unsupported, since only a value of true enables a channel.
        val isAliPaySupported = UserManager.appGlobalSetting?.cashWithdrawalItemSetting?.aliPay
        val isWeChatPaySupported = UserManager.appGlobalSetting?.cashWithdrawalItemSetting?.wechatPay

        if (isAliPaySupported == true) {
            onClick(findViewById<LinearLayout>(R.id.zfb))
        } else {
            findViewById<LinearLayout>(R.id.zfb).visibility = View.GONE
        }

        if (isWeChatPaySupported == true) {
            if (withdrawType == 0) {
                if (activityWithdrawals.isNotEmpty()) {
                    if (isAliPaySupported == true &&
                        activityWithdrawals[currentIndex].withdrawalSill < 0.3) {
                        onClick(findViewById<LinearLayout>(R.id.zfb))
                    } else {
                        onClick(findViewById<LinearLayout>(R.id.wx))
                    }
                }
            } else {
                systemWithdrawItems?.let { withdrawItems ->
                    if (withdrawItems.isNotEmpty()) {
                        if (isAliPaySupported == true) {
                            if (withdrawItems[currentIndex].amount < 0.3) {
                                onClick(findViewById<LinearLayout>(R.id.zfb))
                            } else {
                                onClick(findViewById<LinearLayout>(R.id.wx))
                            }
                        } else {
                            onClick(findViewById<LinearLayout>(R.id.wx))
                        }
                    }
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.wx).visibility = View.GONE
        }

        if (isAliPaySupported != true && isWeChatPaySupported != true) {
            resetPaymentUi()
        }
    }

    /**
     * Type 1 options have no task rules and always pass. For type 0, every rule needs
     * finshedTaskCount at least finshTaskCount: 2 of 3 fails, 3 of 3 passes, and a null or empty
     * rule list passes.
     */
    private fun isTaskCompleted(type: Int): Boolean {
        var isCompleted = true
        if (type == 1) {
            return true
        }
        withdrawRules?.let { rules ->
            for (rule in rules) {
                if (rule.finshedTaskCount < rule.finshTaskCount) {
                    isCompleted = false
                }
            }
        }
        return isCompleted
    }
}
