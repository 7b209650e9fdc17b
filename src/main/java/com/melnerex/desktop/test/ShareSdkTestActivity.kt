/*
 * Hosts a screen of test buttons, each wired to one manual check of sharing, third-party login,
 * navigation, update checking or short-video caching. The clickActions map drives both setup and
 * dispatch: onCreate registers the activity as click listener for every id in it, and onClick
 * looks the id up and runs its lambda. Share and login checks go through ShareSDK and ShareUtils.
 * Their PlatformActionListener classes either log results or pass the platform's user id and token
 * to UserManager. UserManager's Boolean callbacks then broadcast, or clear the session and cancel
 * loadDialog. The video check loads a list through an Rx chain bound to this activity's lifecycle
 * and probes the proxy cache around VideoCacheStore.cacheVideo.
 */
package com.melnerex.desktop.test

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.danikula.videocache.HttpProxyCacheServer
import com.mob.MobSDK
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AppUpdater
import com.melnerex.desktop.app.MyApplication
import com.melnerex.desktop.cache.VideoCacheStore
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.model.ShortVideoModelImpl
import com.melnerex.desktop.utils.ShareUtils
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.launchBackground
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.sendLocalBroadcast
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.suspendOnBackground
import com.melnerex.universal.extentions.toObservable
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.widget.LoadDialogView
import io.reactivex.functions.Consumer

/**
 * 一些手动自测方法的入口
 */
@Route(path = "/view/activity/test")
class ShareSdkTestActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Shared with the auth listeners, which cancel it when a login attempt is cancelled or fails,
     * once the fallback settings refresh calls back.
     */
    private val loadDialog = LoadDialogView()
    /**
     * Single list of test buttons: an entry here gets its view wired in onCreate and its click
     * routed in onClick, so a new test needs only a new pair.
     */
    private var clickActions: Map<Int, () -> Unit> = mapOf(
        R.id.req to { requestInBackground() },
        R.id.boot_btn to { openPermissionPage() },
        R.id.login_btn to { openLoginPage() },
        R.id.test_btn to { shareToQq() },
        R.id.test_btn2 to { authWechat() },
        R.id.test_btn3 to { authQq() },
        R.id.test_btn4 to { observeAppAuth() },
        R.id.test_btn5 to { observeAuthStatus() },
        R.id.test_btn6 to { shareWebPage() },
        R.id.test_btn7 to { shareTypeOne() },
        R.id.test_btn8 to { shareTypeTwo() },
        R.id.test_btn9 to { shareLink() },
        R.id.test_btn10 to { openWebView() },
        R.id.test_btn11 to { loadShortVideos() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sharesdk_test)
        // Every id in the map is looked up right after setContentView, so each one has to exist in
        // activity_sharesdk_test.
        clickActions.forEach { findViewById<View>(it.key).setOnClickListener(this) }
        // Reports the MobSDK privacy policy as granted when the screen opens, before any button
        // can start a ShareSDK action.
        MobSDK.submitPolicyGrantResult(true, null)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // A view whose id is not a key in the map does nothing.
        clickActions[v.id]?.invoke()
    }

    /**
     * Calls reportArticleBrowsingHistory with fixed test arguments and logs the returned value, or
     * "空" when it is null. Any exception is logged instead of being rethrown.
     */
    private fun requestInBackground() {
        launchBackground {
            suspendOnBackground {
                try {
                    UserManager.instance
                        .reportArticleBrowsingHistory(RewardArticleType.Article, 2878903, "Funny")
                        ?.apply { Log.loge(this) }
                        ?: Log.loge("空")
                } catch (e: Exception) {
                    Log.loge(e)
                }
            }
        }
    }


    private fun openPermissionPage() {
        ARouter.getInstance()
            .build("/view/activity/permission")
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    // Finishes this activity once the permission route has arrived, so going back
                    // does not return to the test screen.
                    finish()
                }
            })
    }


    private fun openLoginPage() {
        ARouter.getInstance()
            .build("/view/activity/login")
            .navigation(this, LoginNavCallback())
    }

    /**
     * Works on the QQ platform object from ShareSDK directly rather than through ShareUtils.
     * ShareLogListener is attached so completion, cancel and error each reach the log.
     */
    private fun shareToQq() {
        val platform = ShareSDK.a(QQ.NAME)
        platform.b(true)
        platform.a(false)
        platform.a(ShareLogListener())//设置分享事件回调
        ShareSDK.a(this)
        platform.d(null)
    }

    /**
     * Goes through ShareUtils.sharePlatformByName with a listener that turns a successful
     * authorization into a WeChat login.
     */
    private fun authWechat() {
        ShareUtils.sharePlatformByName(Wechat.NAME, WechatAuthListener(this))
    }


    private fun authQq() {
        ShareUtils.sharePlatformByName(QQ.NAME, QqAuthListener(this))
    }

    /**
     * refreshAppGlobalSetting reports a Boolean to AppAuthLogAction.
     */
    private fun observeAppAuth() {
        UserManager.instance
            .refreshAppGlobalSetting(AppAuthLogAction)
    }

    private object AppAuthLogAction : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            // Only a true result logs the setting and token; false logs nothing.
            if (p1) {
                Log.loge(UserManager.instance.appGlobalSetting)
                Log.loge("appAuthToken:${UserManager.instance.authToken}")
            }
        }
    }

    /**
     * Completion callback for logout that ignores the result.
     */
    private object NoOpAction : (() -> Unit) {
        override fun invoke() {
        }
    }

    private fun observeAuthStatus() {
        // Logs the user out through UserManager with NoOpAction as the completion callback.
        UserManager.instance.logout(NoOpAction)
    }

    /**
     * Sends a QQ share with a title, text and page url. The two empty strings and null fill the
     * remaining ShareUtils arguments, and ShareWebPageListener logs the outcome.
     */
    private fun shareWebPage() {
        ShareUtils.shareToQq(
            "测试",
            "这只是一个测试内容",
            "http://test.example",
            "",
            "",
            null,
            ShareWebPageListener()
        )
    }

    /**
     * Logs "1" on completion, "2" on cancel and "3" on error, ignoring all arguments.
     */
    private class ShareWebPageListener : PlatformActionListener {
        override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
            Log.loge("1")
        }

        override fun onCancel(p0: Platform?, p1: Int) {
            Log.loge("2")
        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            Log.loge("3")
        }

    }

    /**
     * shareTypeOne and shareTypeTwo differ only in the int passed to loadInvitationShare: 1 here
     * and 2 below.
     */
    private fun shareTypeOne() {
        ShareUtils.loadInvitationShare(1)
    }

    private fun shareTypeTwo() {
        ShareUtils.loadInvitationShare(2)
    }

    /**
     * Same call shape as shareWebPage but sent to WeChat, with a picture url as the fifth argument
     * and ShareLinkListener for the outcome.
     */
    private fun shareLink() {
        ShareUtils.shareToWeChat(
            "测试",
            "这只是一个测试内容",
            "https://sj.qq.com/myapp/detail.htm?apkName=com.yj.yueyouqian",
            "",
            "http://www.baidu.com/img/pc_2e4ef5c71eaa9e3a3ed7fa3a388ec733.png",
            null,
            ShareLinkListener()
        )

    }

    private fun openWebView() {
        // Starts AppUpdater.checkUpdate for this activity with its flag set to true.
        AppUpdater.checkUpdate(this, true)
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is not kept; bindToLifecycle
     * ties the stream to this activity instead.
     */
    @SuppressLint("CheckResult")
    private fun loadShortVideos() {
        val shortVideoModelImpl = ShortVideoModelImpl()
        // Fetched up front so CacheVideoConsumer can ask it whether a url is cached.
        val proxyCache = MyApplication.getProxy(ActivityStackManager.getApplication())
        // Load failures are logged by ErrorLogConsumer and then replaced by an empty list, so the
        // subscriber gets a list instead of the error. Errors raised later, including inside
        // CacheVideoConsumer, go to SubscribeErrorConsumer.
        shortVideoModelImpl
            .loadVideos(100, 1, 0)
            .observeIO()
            .doOnError(ErrorLogConsumer)
            .onErrorResumeNext(ArrayList<ShortVideoRowBean>().toObservable())
            .bindToLifecycle(this)
            .subscribeIO()
            .subscribe(CacheVideoConsumer(proxyCache), SubscribeErrorConsumer)
    }

    /**
     * Same logging as ShareWebPageListener: "1", "2" or "3" for completion, cancel or error.
     */
    private class ShareLinkListener : PlatformActionListener {
        override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
            Log.loge("1")
        }

        override fun onCancel(p0: Platform?, p1: Int) {
            Log.loge("2")
        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            Log.loge("3")
        }
    }

    /**
     * Ignores arrival, so unlike the permission route the test screen stays open under the login
     * page.
     */
    private class LoginNavCallback : NavCallback() {
        override fun onArrival(postcard: Postcard?) {
        }
    }

    /**
     * Unlike the other test listeners, logs the platform and int argument for every outcome, plus
     * the Throwable on error.
     */
    private class ShareLogListener : PlatformActionListener {
        override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
            Log.loge("onComplete-> p0:$p0 p1:$p1")
        }

        override fun onCancel(p0: Platform?, p1: Int) {
            Log.loge("onCancel-> p0:$p0 p1:$p1")

        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            Log.loge("onError-> p0:$p0 p1:$p1")
            Log.loge(p2)
        }
    }

    /**
     * Holds the activity only to reach its loadDialog from the callbacks below.
     */
    private class WechatAuthListener(
        private val activity: ShareSdkTestActivity)
        : PlatformActionListener {
        override fun onComplete(
            p0: Platform?,
            p1: Int,
            p2: HashMap<String, Any>?
        ) {
            // p0 must be non-null here, as !! throws otherwise. The "userID" entry and token of
            // p0.db go with an empty string to loginWithWeChat, whose Boolean result reaches
            // WechatLoginCallback.
            UserManager.instance.loginWithWeChat(
                p0!!.db["userID"],
                p0.db.token,
                "",
                WechatLoginCallback(this)
            )

        }

        override fun onCancel(p0: Platform?, p1: Int) {
            activity.loadDialog.cancel()
        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            // The session is cleared before the settings refresh, and the dialog is cancelled only
            // when that refresh calls back.
            UserManager.instance.clearSession()
            UserManager.instance.refreshAppGlobalSetting(WechatErrorCallback(this))
        }

        private class WechatErrorCallback(private val listener: WechatAuthListener)
            : Function1<Boolean, Unit> {
            /**
             * Cancels the dialog whether the refresh reported true or false.
             */
            override fun invoke(p1: Boolean) {
                listener.activity.loadDialog.cancel()
            }
        }

        private class WechatLoginCallback(private val listener: WechatAuthListener)
            : Function1<Boolean, Unit> {
            override fun invoke(p1: Boolean) {
                // On true, broadcasts "init_task_webView". On false, repeats the onError recovery:
                // clear the session, refresh the settings, then cancel the dialog.
                if (p1) {
                    listener.sendLocalBroadcast("init_task_webView")
                } else {
                    UserManager.instance.clearSession()
                    UserManager.instance.refreshAppGlobalSetting {
                        listener.activity.loadDialog.cancel()
                    }
                }
            }
        }
    }

    /**
     * Mirrors WechatAuthListener step for step, with loginWithQq and its own callbacks in place of
     * the WeChat ones.
     */
    private class QqAuthListener(
        private val activity: ShareSdkTestActivity
    )
        : PlatformActionListener {
        override fun onComplete(
            p0: Platform?,
            p1: Int,
            p2: HashMap<String, Any>?
        ) {
            // Same non-null requirement on p0 as the WeChat path.
            UserManager.instance.loginWithQq(
                p0!!.db["userID"],
                p0.db.token,
                "",
                QqLoginCallback(this)
            )
        }

        override fun onCancel(p0: Platform?, p1: Int) {
            activity.loadDialog.cancel()

        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            UserManager.instance.clearSession()
            UserManager.instance.refreshAppGlobalSetting(QqErrorCallback(this))
        }

        private class QqErrorCallback(private val listener: QqAuthListener)
            : Function1<Boolean, Unit> {
            override fun invoke(p1: Boolean) {
                listener.activity.loadDialog.cancel()
            }
        }

        private class QqLoginCallback(private val listener: QqAuthListener)
            : Function1<Boolean, Unit> {
            override fun invoke(p1: Boolean) {
                // Same outcome split as WechatLoginCallback, with the same broadcast name on
                // success.
                if (p1) {
                    listener.sendLocalBroadcast("init_task_webView")
                } else {
                    UserManager.instance.clearSession()
                    UserManager.instance.refreshAppGlobalSetting {
                        listener.activity.loadDialog.cancel()
                    }
                }
            }
        }
    }

    /**
     * Passed to doOnError, so it sees load errors before onErrorResumeNext swaps them for an empty
     * list.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(throwable: Throwable) {
            Log.loge(throwable)
        }
    }

    /**
     * Holds the proxy server fetched in loadShortVideos, used only for isCached checks.
     */
    private class CacheVideoConsumer(private val cache: HttpProxyCacheServer) : Consumer<ArrayList<ShortVideoRowBean>> {

        override fun accept(shortVideoRowBeans: ArrayList<ShortVideoRowBean>) {
            cacheShortVideo(shortVideoRowBeans)
        }

        private fun cacheShortVideo(shortVideoRowBeans: ArrayList<ShortVideoRowBean>) {
            // Only the first row is used, so the list must hold at least one row.
            val videoRow = shortVideoRowBeans[0]
            // Logs the proxy cache's answer before and after VideoCacheStore.cacheVideo, so
            // the two lines show whether that call changed the state of the first row's url.
            Log.loge("isCached:${cache.isCached(videoRow.url)}")
            VideoCacheStore.cacheVideo(videoRow)
            Log.loge("isCached2:${cache.isCached(videoRow.url)}")
        }

    }

    /**
     * Final error handler of the subscription: it receives what the fallback did not absorb, such
     * as a throw from CacheVideoConsumer.
     */
    private object SubscribeErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(throwable: Throwable) {
            Log.loge(throwable)
        }
    }

}
