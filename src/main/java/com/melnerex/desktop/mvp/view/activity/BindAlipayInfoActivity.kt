/*
 * Screen for entering payout details and then either starting a withdrawal or saving changed
 * details, chosen by the action_type route extra: 1 withdraws to Alipay, 2 edits Alipay info, 3
 * withdraws to WeChat and 4 edits WeChat info. initView injects the route extras, checks them and
 * relabels the form. The submit button goes through onClick to submitBindInfo, which validates the
 * input and saves the account through UserManager only when the typed values differ from the
 * extras. It then either calls submitWithdraw or finishes. Withdrawals end by opening the
 * submit_withdraw route and closing this screen.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat

import com.abase.util.AbStrUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.BindAlipayInfoContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.ShareUtils
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.widget.LoadDialogView

@Route(path = "/view/activity/bind_alipay")
class BindAlipayInfoActivity : BaseMvpActivity<Any>(), BindAlipayInfoContract.View {
    /**
     * Only the submit button is handled here; every other view id is left to the base class call
     * above.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_submit_withdraw -> {
                submitBindInfo()
            }
        }
    }

    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        // Injection must run before any read of actionType or the other extras below; until then
        // they hold their declared defaults, so the -1 check would always close the screen.
        ARouter.getInstance().inject(this)

        // -1 is the field's default, so this means the action_type extra was missing; the screen
        // shows a parameter-empty toast and closes.
        if (actionType == -1) {
            Toast.makeText(this, "参数为空", Toast.LENGTH_SHORT).show()
            this.finish()
            return
        }

        when (actionType) {
            1 -> {
                // Withdrawal modes need both values because submitWithdraw sends withdrawSettingId
                // and switches on withdrawType; edit modes 2 and 4 skip this check.
                if (withdrawSettingId == 0L || withdrawType == -1) {
                    Toast.makeText(this, "参数为空", Toast.LENGTH_SHORT).show()
                    this.finish()
                    return
                }
                setToolbarTitle("支付宝提现")
                findViewById<TextView>(R.id.tv_withdraw_info_title).text = "请输入支付宝提现信息"
                findViewById<Button>(R.id.btn_submit_withdraw).text = "立即提现"
                // The account input is made visible only in Alipay modes, and submitBindInfo uses
                // that visibility to decide whether an account is read and validated.
                findViewById<EditText>(R.id.et_alipay_account).visibility = View.VISIBLE
            }
            2 -> {
                setToolbarTitle("修改支付宝提现信息")
                findViewById<TextView>(R.id.tv_withdraw_info_title).text = "请输入支付宝提现信息"
                findViewById<Button>(R.id.btn_submit_withdraw).text = "确认修改"
                findViewById<EditText>(R.id.et_alipay_account).visibility = View.VISIBLE
            }
            3 -> {
                if (withdrawSettingId == 0L || withdrawType == -1) {
                    Toast.makeText(this, "参数为空", Toast.LENGTH_SHORT).show()
                    this.finish()
                    return
                }
                setToolbarTitle("微信提现")
                findViewById<TextView>(R.id.tv_withdraw_info_title).text = "请输入微信提现信息"
                findViewById<Button>(R.id.btn_submit_withdraw).text = "立即提现"
            }
            4 -> {
                setToolbarTitle("修改微信提现信息")
                findViewById<TextView>(R.id.tv_withdraw_info_title).text = "请输入微信提现信息"
                findViewById<Button>(R.id.btn_submit_withdraw).text = "确认修改"
            }
        }

        findViewById<Button>(R.id.btn_submit_withdraw).setOnClickListener(this)

        // Prefilling from the extras means a user who leaves the values unchanged reaches the
        // branches in submitBindInfo that send no save request.
        if (!alipayRealName.isNullOrBlank()) {
            findViewById<EditText>(R.id.et_alipay_real_name).setText(alipayRealName)
        }
        if (!alipayAccount.isNullOrBlank()) {
            findViewById<EditText>(R.id.et_alipay_account).setText(alipayAccount)
        }
    }

    /**
     * Values other than -1 and 1 to 4 pass the missing check but get no labels, and submitBindInfo
     * then validates the input and does nothing.
     */
    @Autowired(name = "action_type")
    @JvmField
    var actionType = -1

    /**
     * Previously saved name; submitBindInfo compares the trimmed input with it to decide whether a
     * save is needed.
     */
    @Autowired(name = "alipay_real_name")
    @JvmField
    var alipayRealName: String? = null

    /**
     * This is null when the extra is absent, so any typed account differs from it and forces a
     * save in modes 1 and 2.
     */
    @Autowired(name = "alipay_account")
    @JvmField
    var alipayAccount: String? = null

    /**
     * 0L is the default and is treated as absent by the checks in modes 1 and 3.
     */
    @Autowired(name = "app_withdraw_setting_id")
    @JvmField
    var withdrawSettingId = 0L

    /**
     * 0 goes through launchActivityWithdrawal and 1 through submitWithdrawApply; any other value
     * makes submitWithdraw do nothing.
     */
    @Autowired(name = "withdraw_type")
    @JvmField
    var withdrawType = -1

    override fun getLayoutId(): Int = R.layout.activity_bind_alipay

    /**
     * finish runs in onArrival, after the navigation has reached its target, so going back from
     * the submit screen does not return to this form.
     */
    private fun navigateToSubmitWithdraw() {
        ARouter.getInstance()
            .build("/view/activity/submit_withdraw")
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    finish()
                }
            })
    }

    private fun submitWithdraw(channel: ThirdPaymentChannel) {
        // Both branches run navigateToSubmitWithdraw from the UserManager callback.
        when (withdrawType) {
            0 -> {
                UserManager.launchActivityWithdrawal(withdrawSettingId, channel) {
                    navigateToSubmitWithdraw()
                }
            }
            1 -> {
                UserManager.submitWithdrawApply(withdrawSettingId, channel) {
                    navigateToSubmitWithdraw()
                }
            }
        }

    }

    @Debounce(800)
    private fun submitBindInfo() {
        // The account stays empty when its input is hidden (WeChat withdrawals)
        var newAccount = ""
        // Each check returns early with a toast at the first failure: empty account, then an
        // account that AbStrUtil accepts as neither a number nor an email, then an empty name.
        if (findViewById<EditText>(R.id.et_alipay_account).visibility == View.VISIBLE) {
            newAccount = findViewById<EditText>(R.id.et_alipay_account).text.toString().trim()
            if (AbStrUtil.isEmpty(newAccount)) {
                Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show()
                return
            } else if (!AbStrUtil.isNumber(newAccount) && !AbStrUtil.isEmail(newAccount)) {
                Toast.makeText(this, "支付宝账号只能是手机号或邮箱", Toast.LENGTH_SHORT).show()
                return
            }
        }
        val newRealName = findViewById<EditText>(R.id.et_alipay_real_name).text.toString().trim()
        if (AbStrUtil.isEmpty(newRealName)) {
            Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        when (actionType) {
            1 -> {
                // If both values are unchanged, the stored account is reused and the withdrawal
                // goes ahead at once. Otherwise the account is saved first, and the withdrawal
                // runs only if the callback reports true; a failed save leaves the user on the
                // form.
                if (newAccount == alipayAccount && newRealName == alipayRealName) {
                    submitWithdraw(ThirdPaymentChannel.AliPay)
                } else {
                    UserManager.setAliPayAccount(
                        this,
                        newRealName,
                        newAccount,
                        this.createCallback {
                            if (it) {
                                submitWithdraw(ThirdPaymentChannel.AliPay)
                            }
                        })
                }
            }

            2 -> {
                // Nothing changed, so no request is sent, but the success toast still shows.
                if (newAccount == alipayAccount && newRealName == alipayRealName) {
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    UserManager.setAliPayAccount(
                        this,
                        newRealName,
                        newAccount,
                        this.createCallback {
                            if (it) {
                                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
                                // Posts true on refresh_withdraw_account_info for any observer;
                                // the unchanged branch above does not post.
                                LiveEventBus.get().with("refresh_withdraw_account_info").post(true)
                                finish()
                            }
                        })
                }
            }

            3 -> {
                // WeChat modes compare only the name, since no account is typed. A changed name
                // goes through ShareUtils with the WeChat platform, whose completion supplies the
                // userID saved together with the name.
                if (newRealName != alipayRealName) {
                    val dialog = LoadDialogView()
                    // The dialog is cancelled on every listener path: after the save result, on
                    // cancel, and on error once the refresh callback runs.
                    dialog.show(this)
                    ShareUtils.sharePlatformByName(Wechat.NAME, object : PlatformActionListener {
                        override fun onComplete(
                            platform: Platform?,
                            action: Int,
                            res: HashMap<String, Any>?
                        ) {
                            // On success the withdrawal is submitted before the dialog closes; on
                            // failure a retry toast shows and the form stays open.
                            UserManager.setWeChatAccount(newRealName, platform!!.db["userID"]) {
                                if (it) {
                                    submitWithdraw(ThirdPaymentChannel.WeChatPay)
                                    dialog.cancel()
                                } else {
                                    Toast.makeText(
                                        this@BindAlipayInfoActivity,
                                        "申请失败，请稍后重试！",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    dialog.cancel()
                                }
                            }
                        }

                        override fun onCancel(platform: Platform?, action: Int) {
                            dialog.cancel()
                            Toast.makeText(
                                this@BindAlipayInfoActivity,
                                "申请失败，请稍后重试！",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onError(platform: Platform?, action: Int, t: Throwable?) {

                            // The error toast waits until refreshAppGlobalSetting calls back, so
                            // the dialog stays up during the refresh.
                            UserManager.refreshAppGlobalSetting {
                                dialog.cancel()
                                Toast.makeText(
                                    this@BindAlipayInfoActivity,
                                    "申请失败，请稍后重试！",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }
                    })
                } else {
                    // With an unchanged name the withdrawal is sent directly, without the platform
                    // step or a save.
                    submitWithdraw(ThirdPaymentChannel.WeChatPay)
                }
            }

            4 -> {
                if (newRealName != alipayRealName) {
                    val dialog = LoadDialogView()
                    dialog.show(this)
                    ShareUtils.sharePlatformByName(Wechat.NAME, object : PlatformActionListener {
                        override fun onComplete(
                            platform: Platform?,
                            action: Int,
                            res: HashMap<String, Any>?
                        ) {
                            UserManager.setWeChatAccount(newRealName, platform!!.db["userID"]) {
                                if (it) {
                                    Toast.makeText(
                                        this@BindAlipayInfoActivity,
                                        "修改成功",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    LiveEventBus.get().with("refresh_withdraw_account_info").post(true)
                                    dialog.cancel()
                                } else {
                                    dialog.cancel()
                                }
                                // finish runs after the save whatever its result; only success
                                // shows the toast and posts the refresh event.
                                finish()
                            }
                        }

                        override fun onCancel(platform: Platform?, action: Int) {
                            dialog.cancel()
                            Toast.makeText(
                                this@BindAlipayInfoActivity,
                                "修改失败，请稍后重试！",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onError(platform: Platform?, action: Int, t: Throwable?) {

                            UserManager.refreshAppGlobalSetting {
                                dialog.cancel()
                                Toast.makeText(
                                    this@BindAlipayInfoActivity,
                                    "修改失败，请稍后重试！",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }
                    })
                } else {
                    // Unchanged name: no request is sent, the success toast shows and the screen
                    // closes.
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }

        }

    }
}
