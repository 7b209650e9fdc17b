/*
 * Settings screen that maps each clickable view id to an action in clickActions. It registers the
 * activity as the click listener for every id in that map and dispatches clicks through the same
 * map. The actions open static help pages, check for updates, open a web view, or log out. After a
 * logout, a string is posted on an event channel and the screen closes.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import com.abase.util.Tools
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AppUpdater
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.SettingContract
import com.melnerex.desktop.mvp.model.enums.HelpDocType
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.createCallbackNoParams
import com.melnerex.universal.extentions.toast
import kotlinx.android.synthetic.main.activity_setting.*

@Route(path = "/view/activity/setting")
class SettingActivity : BaseMvpActivity<Any>(), SettingContract.View {

    // Adding an entry here wires a new control, because initView registers every key; the lambdas
    // call their methods only when clicked, not while the map is built.
    private val clickActions: Map<Int, () -> Unit> = mapOf(
        R.id.iv_check_update to { checkUpdate() },
        R.id.iv_user_agreement to { openUserAgreement() },
        R.id.iv_privacy_agreement to { openPrivacyAgreement() },
        R.id.iv_about_us to { openAboutUs() },
        R.id.btn_logout to { logout() },
        R.id.iv_delete_account to { openDeleteAccount() },
        R.id.iv_test to { openJdWebsite() }
    )

    override fun onClick(view: View?) {
        super.onClick(view)
        // Ids that are not in the map are ignored; a null view throws because of the non-null
        // assertion.
        clickActions[view!!.id]?.invoke()
    }

    // Opens the in-app web view route with a fixed url and title.
    private fun openJdWebsite() {
        ARouter.getInstance().build("/view/activity/tbs_general_web_view")
            .withString("url", "http://h5.example/jd/?q=YOUR_PROMO_CODE")
            .withString("title", "京东金融")
            .navigation()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        setToolbarTitle("设置")
        // The label is a fixed channel prefix followed by the app's version name.
        tv_channel_version.text = "VIVO-${Tools.getAppVersionName(this)}"
        for (entry in clickActions.entries) {
            findViewById<View>(entry.key).setOnClickListener(this)
        }
    }

    private fun checkUpdate() {
        // A toast showing the current version appears only when AppUpdater.checkUpdate returns
        // false.
        if (!AppUpdater.checkUpdate(this, true))
            toast("已是最新版本${Tools.getAppVersionName(this)}")
    }

    private fun openUserAgreement() {
        AppUtils.openStaticPage(HelpDocType.UserAgreement)
    }

    private fun openPrivacyAgreement() {
        AppUtils.openStaticPage(HelpDocType.PrivacyAgreement)
    }

    private fun openAboutUs() {
        AppUtils.openStaticPage(HelpDocType.AboutUs)
    }

    private fun openDeleteAccount() {
        AppUtils.openStaticPage(HelpDocType.DeleteAccount)
    }

    private fun logout() {
        // Logout runs only when checkLoginOrRoute returns true; on success, "news" is posted on
        // the changeRadio channel before this activity finishes.
        if (UserManager.checkLoginOrRoute(null, null, null, true))
            UserManager.logout(createCallbackNoParams {
                LiveEventBus.get().with("changeRadio", String::class.java).post("news")
                finish()
            })
    }
}
