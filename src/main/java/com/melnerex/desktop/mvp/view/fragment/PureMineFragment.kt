/*
 * Shows the signed-in user's profile page. It routes clicks on rows through the `clickActions`
 * map, gives the rows a shadow, and fills in the avatar, nickname and invitation code from
 * `UserManager`. A refresh starts when the page becomes visible and half a second after a
 * "login_refresh_pure_mine" event. `lastUpdateTime` limits refreshes to one per five seconds.
 * Logout re-reads the global settings and posts the lowest-sortIndex bottom tab id on
 * "changeRadio".
 */
package com.melnerex.desktop.mvp.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.liji.circleimageview.CircleImageView
import com.sxu.shadowdrawable.ShadowDrawable
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.PureMineContract
import com.melnerex.desktop.mvp.model.enums.HelpDocType
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.doOnCallback
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.runOnUiThread
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit

/**
 * 我的
 */
class PureMineFragment : BaseMvpFragment<Any>(), PureMineContract.View {

    /**
     * Start time in milliseconds of the last refresh. At 0 the first refresh always passes the
     * five-second check, because the elapsed time is then the whole current epoch time.
     */
    private var lastUpdateTime = 0L

    /**
     * 控件 id 与点击后执行的操作
     */
    private val clickActions = mapOf<Int, () -> Unit>(
        R.id.ll_user_agreement to { AppUtils.instance.openStaticPage(HelpDocType.UserAgreement) },
        R.id.ll_user_privacy to { AppUtils.instance.openStaticPage(HelpDocType.PrivacyAgreement) },
        R.id.ll_business_cooperation to { AppUtils.instance.joinQqGroup(activity!!) },
        R.id.ll_about_us to { AppUtils.instance.openStaticPage(HelpDocType.AboutUs) },
        R.id.ll_log_out to { logout() },

        R.id.ll_invite_code to {
            // 复制邀请码
            val clipboard = ActivityStackManager.getApplicationContext().getSystemService(
                    android.content.Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            // Copies whatever the invitation-code view shows at that moment, which is the value
            // written by the latest successful refresh.
            val clip = ClipData.newPlainText(null, requireView().findViewById<TextView>(R.id.tv_invitation_code).text)
            clipboard.setPrimaryClip(clip)
            toast("您的邀请码已复制到剪切板")
        },
        R.id.iv_edit_profile to { openEditProfile() },
        R.id.ll_contact to { AppUtils.instance.joinQqGroup(activity!!) },
        R.id.ll_my_collect to { openMyCollections() },
        R.id.ll_my_work to { openMyWorks() },
        R.id.ll_my_browse_history to { openLocalWallpapers() },
        R.id.ll_feedback to { openFeedback() },
        R.id.ll_account_logout to { deleteAccount() }
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_pure_mine
    }

    override fun initView() {
        for (item in clickActions) {
            // Ids that are absent from the layout are skipped silently. The fragment itself is the
            // listener, and `onClick` dispatches on the id.
            view?.findViewById<View?>(item.key)?.setOnClickListener(this)
        }
        // 添加投影
        arrayListOf<View>(
            requireView().findViewById<LinearLayout>(R.id.ll_head_container),
            requireView().findViewById<LinearLayout>(R.id.ll_commonly),
            requireView().findViewById<LinearLayout>(R.id.ll_user_agreement),
            requireView().findViewById<LinearLayout>(R.id.ll_user_privacy),
            requireView().findViewById<LinearLayout>(R.id.ll_business_cooperation),
            requireView().findViewById<LinearLayout>(R.id.ll_about_us),
            requireView().findViewById<LinearLayout>(R.id.ll_log_out),
            requireView().findViewById<LinearLayout>(R.id.ll_feedback),
            requireView().findViewById<LinearLayout>(R.id.ll_account_logout)
        ).applyShadows()

        LiveEventBus
                .get().with("login_refresh_pure_mine", Boolean::class.java)
                .observe(this@PureMineFragment, Observer {
                    // The payload's value is otherwise ignored, so true and false both lead to a
                    // refresh.
                    if (it == null) {
                        return@Observer
                    }
                    val that = this@PureMineFragment
                    // The delayed refresh still goes through the five-second check in
                    // `refreshUserInfo`, so an event shortly after another refresh changes
                    // nothing.
                    that.postDelayed(500L) {
                        that.refreshUserInfo()
                    }
                })
    }

    /**
     * Gives each view the same white background and translucent grey shadow, with dp values
     * converted to pixels.
     */
    private fun ArrayList<View>.applyShadows() {
        for (item in this) {
            ShadowDrawable.setShadowDrawable(
                item, Color.WHITE,
                dp2px(4f), Color.parseColor("#80cdcdcd"),
                dp2px(4f), 0, 2
            )
        }
    }


    /**
     * Turns the callback-based `refreshUserBaseInfo` into an Observable so the caller can apply a
     * timeout. It emits true once the callback runs, whether or not user info came back.
     */
    private fun updateUserInfoObservable(): Observable<Boolean> {
        val subject = SingleSubject.create<Boolean>()
        UserManager.instance.refreshUserBaseInfo(false) {
            val rsp = UserManager.instance.getUserBaseInfo()
            // With no user info the views keep their current contents and the subject still
            // succeeds.
            rsp ?: return@refreshUserBaseInfo subject.onSuccess(true)
            runOnUiThread {
                // If the view has already been destroyed, the UI update is skipped, but the
                // subject still completes after this block is posted.
                val root = view ?: return@runOnUiThread
                // A user without a head image keeps the placeholder.
                rsp.userHead?.let { loadHeaderIcon(it) }
                root.findViewById<TextView>(R.id.tv_header_name).text = rsp.nickName
                root.findViewById<TextView>(R.id.tv_invitation_code).text = rsp.invitationCode
            }
            subject.onSuccess(true)
        }
        return subject.toObservable()
    }

    /**
     * 获取头像
     */
    private fun loadHeaderIcon(iconUrl: String) {
        // Skipping the memory cache while caching all on disk means each load reads from disk or
        // the network rather than memory. Placeholder and error both show the default head icon.
        Glide.with(this as Fragment).load(iconUrl)
                .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().dontTransform().dontAnimate().placeholder(R.drawable.icon_header)
                        .error(R.drawable.icon_header))
                .into(requireView().findViewById<CircleImageView>(R.id.icon_header))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**************************************注销**************************************/
    /**注销
     *
     */
    private fun logout() {
        // The logout only goes ahead for a logged-in user; a guest is sent to the login page.
        val isLogin = UserManager.instance.checkLoginOrRoute(null, null, null, needLoginTips = true)
        // Returns false for a guest, who is routed to login instead.
        if (!isLogin) return

        // Runs in order: logout, then the global-setting refresh, then reading the cached setting.
        // The Boolean result is ignored, so the cache is read either way.
        UserManager.instance.logout { UserManager.instance.refreshAppGlobalSetting(createCallback { _: Boolean ->
            // 读取缓存的全局设置，切换到排序最靠前的底部标签
            val bean = GlobalSettingStore.instance.getCachedSetting()
            bean?.apply {
                // For example, tabs with sortIndex 3, 1 and 2 select the tab at 1. An empty or
                // null list, or a null `idName`, posts nothing.
                this.bottomTabItems?.minByOrNull { it.sortIndex }?.apply {
                    this.idName?.let {
                        LiveEventBus.get().with("changeRadio", String::class.java)
                            .post(it)
                    }
                }
            }
        }) }
    }
    /**************************************注销-END**************************************/

    private fun openEditProfile() {
        ARouter.getInstance().build("/view/activity/edit_profile")
            .navigation()
    }

    private fun openMyWorks() {
        // The three storage routes share one path and differ only in the `storage_type` extra.
        ARouter.getInstance().build("/view/activity/storage")
            .withInt("storage_type", WallpaperTab.MyWorks.value)
            .navigation()
    }

    private fun openLocalWallpapers() {
        ARouter.getInstance().build("/view/activity/storage")
            .withInt("storage_type", WallpaperTab.LocalWallpaper.value)
            .navigation()
    }

    private fun openMyCollections() {
        ARouter.getInstance().build("/view/activity/storage")
            .withInt("storage_type", WallpaperTab.MyCollections.value)
            .navigation()
    }

    private fun openFeedback() {
        mock("mine_feedback")
        ARouter.getInstance().build("/view/activity/feed_back")
            .navigation()
    }

    private fun deleteAccount() {
        AppUtils.instance.openStaticPage(HelpDocType.DeleteAccount)
    }

    override fun onClick(v: View?) {
        // A null view or an id missing from the map does nothing.
        clickActions[v?.id]?.invoke()
    }

    /**
     * 当界面不可见变为可见时进行更新
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Still subject to the five-second limit, so quick tab switches refresh at most once.
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        val ts = System.currentTimeMillis() - lastUpdateTime
        // For example, a last refresh at 10_000 and now 13_000 gives 3_000, which is under 5_000,
        // so nothing happens.
        if (ts < 5_000) return
        // After five seconds the timeout switches to emitting false. The subscription is bound to
        // the fragment's lifecycle, and the result is not used.
        updateUserInfoObservable().timeout(5, TimeUnit.SECONDS, Observable.just(false)).bindToLifecycle(this@PureMineFragment).doOnCallback {

        }
        // Stamped when the refresh starts, not when it finishes, so a slow or failed refresh still
        // blocks the next five seconds.
        lastUpdateTime = System.currentTimeMillis()
    }
}
