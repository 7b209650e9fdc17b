/*
 * Runs a login screen that lets the user sign in only through WeChat after ticking an agreement
 * box and passing device checks. A tap on the WeChat button goes through the agreement check, the
 * device ID check and the environment check, then ShareSDK authorization; the WeChat openid and
 * token are then handed to UserManager. A successful login posts LiveEventBus events chosen by the
 * caller page read from the launch intent. initView must run before any click, because parseIntent
 * fills callerPage and loginIntent, which onLoginSuccess reads. The loading dialog shown before
 * authorization is cancelled on cancel, error, server rejection or destroy.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.channel.common.list.detail.InformationDetailActivity
import com.melnerex.desktop.module.utils.DeviceSecurityChecker
import com.melnerex.desktop.mvp.contract.activity.LoginContract
import com.melnerex.desktop.mvp.model.enums.HelpDocType
import com.melnerex.desktop.mvp.model.enums.PageType
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.ShareUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.widget.LoadDialogView

@Route(path = "/view/activity/login")
class LoginActivity : BaseMvpActivity<Any>(), LoginContract.View {

    /**
     * Persisted through NoNullSp under the given key with default 0; set to the current time when
     * the novice red envelope callback runs.
     */
    private var clickWelcomePacket: Long by NoNullSp({ "CLICK_WELCOME_PACKET" }, Long::class.java, 0L)
    /**
     * Persisted timestamp of the last login tap made after agreeing; any nonzero value makes
     * loadAgreedState start the box ticked on later visits.
     */
    private var clickPrivacy: Long by NoNullSp({ "CLICK_PRIVACY" }, Long::class.java, 0L)
    /**
     * Null when the "callerType" extra matches no PageType value, which sends onLoginSuccess into
     * its empty else branch.
     */
    private var callerPage: PageType? = null
    private var pushJump: String? = null
    private var pushOther: String? = null
    private var loginIntent: Intent? = null
    /**
     * In-memory checkbox state; startWechatLogin stops with a toast while it is false.
     */
    private var agreed = false
    private val loadDialog = LoadDialogView()

    /**
     * initView registers this activity as click listener for every key here and onClick dispatches
     * by view id, so one entry both wires a view and gives its action; the agree text and icon
     * toggle the same flag.
     */
    private val clickActions: Map<Int, () -> Unit> = mapOf(
        R.id.iv_btn_back to { finish() },
        R.id.tv_the_agree to { toggleAgreed() },
        R.id.iv_btn_agree to { toggleAgreed() },
        R.id.login_wechat to { startWechatLogin() },
        R.id.tv_user_agreement to {
            AppUtils.openStaticPage(HelpDocType.UserAgreement)
        },
        R.id.tv_user_privacy_agreement to {
            AppUtils.openStaticPage(HelpDocType.PrivacyAgreement)
        }
    )

    /**
     * Returns false without showing the dialog when the device check fails (root and emulator
     * checked, SIM skipped); on true the dialog is already up, so every later path must cancel it.
     */
    private fun checkLoginPrerequisites(): Boolean {
        // 检查设备运行环境
        if (!DeviceSecurityChecker.checkDevice(
                this@LoginActivity,
                checkRoot = true,
                checkEmulator = true,
                checkSim = false
            )
        ) {
            return false
        }

        // 显示加载中对话框
        loadDialog.show(this)

        return true
    }

    /**
     * The timestamp is written before the device checks, so agreement is remembered even when a
     * later check stops the login.
     */
    private fun startWechatLogin() {
        // 检查是否已同意用户协议和隐私政策
        if (!agreed) {
            toast("勾选下方我同意，才可以登录")
            return
        }

        // 记录点击登录事件的时间戳
        clickPrivacy = System.currentTimeMillis()

        // 检查设备标识符是否有效
        if (!checkDeviceId()) return

        // 检查登录前提条件
        if (!checkLoginPrerequisites()) return

        // 使用微信平台进行登录，获取用户信息
        val platform = Wechat.NAME
        // Passes the openid from the platform db key "userID", the access token and an empty third
        // argument to UserManager.loginWithWeChat.
        ShareUtils.sharePlatformByName(platform, object : PlatformActionListener {
            override fun onComplete(
                platform: Platform?,
                action: Int,
                data: HashMap<String, Any>?
            ) {
                // 微信登录成功后，从微信平台获取用户信息
                val openid = platform!!.db["userID"]
                val token = platform.db.token

                // 使用微信用户信息向服务器发起登录请求
                UserManager.loginWithWeChat(
                    openid,
                    token,
                    "",
                    callback = { res ->
                        if (res) {
                            // 登录成功，调用登录成功的回调方法
                            onLoginSuccess()
                        } else {
                            // 登录失败，清除会话并获取全局设置
                            UserManager.clearSession()
                            // On server rejection the session is cleared and the dialog stays up
                            // until the global settings refresh calls back.
                            UserManager.refreshAppGlobalSetting { loadDialog.cancel() }
                        }
                    }
                )
            }

            // Cancelling only hides the dialog; the session is left as it is.
            override fun onCancel(platform: Platform?, action: Int) {
                // 用户取消登录，隐藏加载中对话框
                loadDialog.cancel()
            }

            // An authorization error is handled like a server rejection: clear the session,
            // refresh settings, then hide the dialog.
            override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                // 发生错误时，清除会话并获取全局设置
                UserManager.clearSession()
                UserManager.refreshAppGlobalSetting { loadDialog.cancel() }
            }
        })
    }


    private fun loadAgreedState() {
        // Any nonzero stored timestamp counts as agreed.
        agreed = clickPrivacy != 0L
    }

    private fun updateAgreeImage() {
        if (agreed) {
            findViewById<ImageView>(R.id.iv_btn_agree).setImageResource(R.mipmap.btn_agree_checked)
        } else {
            findViewById<ImageView>(R.id.iv_btn_agree).setImageResource(R.mipmap.btn_agree_uncheck)
        }
    }

    private fun toggleAgreed() {
        // Toggling is not persisted; only a login tap writes clickPrivacy.
        agreed = !agreed
        updateAgreeImage()
    }

    /**
     * Always posts login_refresh_home first. Most tab callers then post changeRadio with a tab
     * key, and several also post their own refresh event.
     */
    fun onLoginSuccess() {
        LiveEventBus.get().with("login_refresh_home", Boolean::class.java).post(true)
        when (callerPage) {
            PageType.NewsDetailPage -> {
                if (loginIntent != null) {
                    // An Article reward type opens the detail with 2 as its first argument and any
                    // other type with 1. "data" and "position" default to -1, and a missing "type"
                    // extra makes the !! throw.
                    if (loginIntent!!.getStringExtra("rewardType") == RewardArticleType.Article.toString()) {
                        InformationDetailActivity.start(2,
                            loginIntent!!.getStringExtra("type")!!,
                            loginIntent!!.getLongExtra("data", -1),
                            loginIntent!!.getIntExtra("position", -1))
                    } else {
                        InformationDetailActivity.start(1,
                            loginIntent!!.getStringExtra("type")!!,
                            loginIntent!!.getLongExtra("data", -1),
                            loginIntent!!.getIntExtra("position", -1))
                    }
                }
            }
            PageType.MinePage -> {
                LiveEventBus.get().with("changeRadio", String::class.java).post("mine")
                LiveEventBus.get().with("login_refresh_mine", Boolean::class.java).post(true)
            }
            PageType.PureMinePage -> {
                LiveEventBus.get().with("changeRadio", String::class.java).post("pure_mine")
                LiveEventBus.get().with("login_refresh_pure_mine", Boolean::class.java).post(true)
            }
            PageType.GamePage -> {
                LiveEventBus.get().with("changeRadio", String::class.java).post("game")
                LiveEventBus.get().with("login_refresh_game", Boolean::class.java).post(true)
            }
            PageType.CmGamePage -> {
                LiveEventBus.get().with("changeRadio", String::class.java).post("baoqu_game")
            }
            PageType.NovelToEarnPage -> {
                LiveEventBus.get().with("changeRadio", String::class.java).post("novel_to_earn")
            }
            PageType.ScratchTicketPage -> {
                LiveEventBus.get().with("changeRadio", String::class.java).post("scratch_ticket")
            }
            PageType.InvitedToEarnPage -> {
                LiveEventBus.get().with("changeRadio", String::class.java).post("invited_to_earn")
                LiveEventBus.get().with("login_refresh_invite_to_earn", Boolean::class.java).post(true)
            }
            PageType.TaskCenterPage -> {
                LiveEventBus.get().with("changeRadio", String::class.java).post("task_center")
                LiveEventBus.get().with("login_refresh_task_center", Boolean::class.java).post(true)
            }
            PageType.ShortVideoRewardPage -> {
                // The short video's reward float reloads on login_refresh_home, posted above;
                // closing this page returns to the video.
            }
            PageType.WelcomePacket -> {
                // A null result just closes the page. Otherwise it opens the withdraw route and
                // toasts the amount on arrival: Rmb shows the price as is, other units show it
                // truncated to a Long, so 88.6 becomes 88.
                UserManager.receiveNoviceRedEnvelope {
                    clickWelcomePacket = System.currentTimeMillis()
                    if (it == null) {
                        finish()
                        return@receiveNoviceRedEnvelope
                    }
                    ARouter.getInstance().build("/view/activity/withdraw")
                        .navigation(this@LoginActivity, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                if (it.priceUnit == NoviceUserPriceUnit.Rmb) {
                                    toast("${it.getPrice}元已到账！")
                                } else {
                                    toast("${it.getPrice.toLong()}金币已到账！")
                                }
                                finish()
                            }
                        })
                }
            }
            else -> {
            }
        }
        // 如果不是发送欢迎红包导致的登录，当前页退出
        if (callerPage != PageType.WelcomePacket) {
            finish()
        } else {
            // Only the WelcomePacket case waits 5000 ms before closing, leaving time for the
            // envelope request and navigation; its callback may call finish earlier.
            postDelayed(5000) {
                finish()
            }
        }
    }

    private fun parseIntent() {
        loginIntent = intent
        callerPage =
            PageType.values().firstOrNull { it.value == loginIntent!!.getIntExtra("callerType", -1) }
        pushJump = loginIntent?.getStringExtra("pushJump")
        pushOther = loginIntent?.getStringExtra("pushOther")
    }

    private fun checkDeviceId(): Boolean {
        val oaid = AppUtils.getUniqueId(ActivityStackManager.getApplicationContext())
        // A rejected ID shows a toast and opens the OAID help page; returning false stops
        // startWechatLogin before the dialog is shown.
        if (oaid == "00000000-0000-0000-0000-000000000000" || isInvalidDeviceId(oaid)) {
            toast("无法登陆！请关闭限制广告跟踪功能，关闭路径：设置-隐私-广告-限制广告跟踪。关闭后，需卸载重新安装即可正常登陆，详细咨询QQ群：123456789")
            AppUtils.openStaticPage(HelpDocType.OAIDNotValid)
            return false
        }
        return true
    }

    /**
     * Strips dashes and parses the rest as a Long. "0-0" becomes "0", which parses to 0 and counts
     * as invalid. An ID with letters, or with too many digits for a Long, throws and counts as
     * valid.
     */
    private fun isInvalidDeviceId(deviceId: String): Boolean {
        try {
            // 尝试将设备ID转换为长整型
            val deviceIdLong = deviceId.replace("-", "", true).toLong()
            return deviceIdLong == 0L
        } catch (e: Exception) {
            // 转换失败，说明不是数字
            return false
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Views whose id is not a key in clickActions are ignored.
        clickActions[v!!.id]?.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // parseIntent runs first so callerPage is set before any click can trigger a login.
        parseIntent()
        for (key in clickActions.keys) {
            findViewById<View>(key).setOnClickListener(this)
        }
        val welcome = "欢迎来到${getString(R.string.app_name)}"
        findViewById<TextView>(R.id.tv_welcome_title).text = welcome
        // Loads the flag before drawing the icon, so the icon matches the stored agreement.
        loadAgreedState()
        updateAgreeImage()
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog when the page is destroyed while a login callback is still pending.
        loadDialog.cancel()
    }

    override fun getLayoutId(): Int = R.layout.activity_login

}
