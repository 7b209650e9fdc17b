/*
 * Runs a launch screen that requests permissions, fetches the global settings and may show a
 * splash ad before it routes to the home page. After the device ids are ready, initSdks sets up
 * the ad centre and fetches settings; when they succeed, the enabled ad loaders run one after
 * another and any failure moves on to the next. The flags permissionGranted, isInitialized,
 * skipped, userSkipped and adShown are shared between lifecycle methods, ad callbacks and a
 * background poll loop. Every route to the home page goes through showHome, which needs both
 * permission and settings and navigates at most once.
 */
package com.melnerex.desktop.mvp.view.activity

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent as EventLogger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.kaijia.adsdk.Interface.KjSplashAdListener
import com.kaijia.adsdk.Tools.KjSplashAd
import com.kaijia.adsdk.center.AdCenter
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.yj.keepalive.KeepAlive
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.NewsPageCache
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.utils.ActivityFloatLinker
import com.melnerex.desktop.module.utils.RecyclerButtonLinker
import com.melnerex.desktop.module.utils.TaskFloatLinker
import com.melnerex.desktop.mvp.contract.activity.PermissionCheckContract
import com.melnerex.desktop.mvp.presenter.activity.PermissionCheckPresenter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.business.ad.module.channel.news.list.inserter.HomeNewsInserter
import com.melnerex.universal.business.ad.module.channel.shortvideo.list.inserter.ShortVideoInserter
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.launchBackground
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.doOnCallback
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.GlideUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_loading.*
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

@Route(path = "/view/activity/permission")
class PermissionCheckActivity : BaseMvpActivity<PermissionCheckPresenter>(), PermissionCheckContract.View {
    // 是否授权
    private var permissionGranted: Boolean = false
    // 是否跳过了广告
    private var skipped: Boolean = false
    // 是否已初始化
    private var isInitialized: Boolean = false
    // 是否激活了返回键
    private var canPressBack: Boolean = false
    // 当前广告加载索引
    private var adIndex: Int = 0
    // 广告加载队列
    private lateinit var adSplashList: ArrayList<() -> Unit>
    // 页面销毁标记（线程安全）
    @Volatile
    var isPageDestroyed: Boolean = false
        /**
         * Written only by onDestroy; the background poll loop reads it, which is why the field is
         * volatile.
         */
        private set

    // 广告已显示
    @Volatile
    var adShown: Boolean = false
    // 是否已导航
    private var navigated: Boolean = false
    // 是否主动跳过
    private var userSkipped: Boolean = false
    /**
     * Persisted start time of the first navigation to home; it reads as 0 until showHome stores
     * the current time once.
     */
    private var firstRunTime: Long by NoNullSp(FirstRunKeyProvider("FIRST_RUN_TIME"), Long::class.javaObjectType, 0L)
    // 页面生命周期追踪
    private var isPaused = true
    // 广告中心单例
    private val adManager = AdCenter.getInstance(ActivityStackManager.getApplicationContext())
    // 启动计时
    private val start: Long = System.currentTimeMillis()
    /**
     * Both loaders are function objects, so loadAds can queue them in adSplashList and call them
     * with invoke().
     */
    private val kjLoader = KjSplashLoader(this)
    private val ttLoader = SplashAdLoader(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_loading
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.default_splash_img) {
            jumpToTest()
        }
    }

    /**
     * The order matters: handleIntent calls mPresenter.requestPermissions, so the presenter must
     * be created and attached before it runs.
     */
    override fun initView() {
        adManager.onCreate()
        mPresenter = PermissionCheckPresenter()
        mPresenter.attachView(this)
        handleIntent()
        AppUtils.initDeviceIds(this) { initSdks() }
        // Acts as a fallback if no ad callback reaches showHome. The loop checks every 100 ms, but
        // only once at least 5000 ms have passed since start. It stops on the first check that
        // finds both permission and settings ready, and it calls showHome only if the page is
        // still alive and no ad has been shown. With neither flag set it runs forever.
        launchBackground {
            while (true) {
                if (System.currentTimeMillis() - start > 5000) {
                    if (permissionGranted && isInitialized) {
                        if (!isPageDestroyed && !adShown && isInitialized) {
                            showHome()
                        }
                        break
                    }
                }
                delay(100)
            }
        }
    }

    /**
     * A set userSkipped means the user clicked the ad or the default image. Coming back to this
     * page then counts as the ad being over, so the page moves on to home.
     */
    override fun onResume() {
        super.onResume()
        adManager.onResume()
        EventLogger.onResume(this)
        isPaused = false
        if (userSkipped) {
            skipped = true
            showHome()
        }
    }

    override fun onPause() {
        super.onPause()
        EventLogger.onPause(this)
        isPaused = true
        if (userSkipped) {
            tv_skip.text = ""
        }
    }

    /**
     * canPressBack is set only after the settings load, so before that point back just runs the
     * default handling.
     */
    override fun onBackPressedSupport() {
        if (canPressBack) {
            showHome()
        }
        super.onBackPressedSupport()
    }

    override fun onDestroy() {
        // Set before super.onDestroy so the poll loop sees it as early as possible.
        isPageDestroyed = true
        super.onDestroy()
        GlideUtils.get(this).clearMemory()
        System.gc()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code starts the permission request again, with the same grant callback
        // that handleIntent uses.
        if (requestCode == 10000) {
            mPresenter.requestPermissions {
                permissionGranted = true
                // 广告已结束则进入首页
                if (skipped) {
                    showHome()
                }
            }
        }
    }

    // 跳转到测试页面
    private fun jumpToTest() {
        // Marking userSkipped makes a later onResume treat the splash as finished, and makes
        // onAdTimeOver ignore the countdown.
        userSkipped = true
        findViewById<FrameLayout>(R.id.fr_skip)?.visibility = View.GONE
        ARouter.getInstance()
                .build("/view/activity/test")
                .navigation(this, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        finish()
                    }

                })
    }

    // 初始化页面
    private fun handleIntent() {
        // 启动保活
        if (Build.VERSION.SDK_INT < 26) {
            KeepAlive.start(this, true)
        }

        // A launch that only brings an existing task to the front closes this screen at once and
        // skips the rest of the setup.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        jumpTarget = intent.getStringExtra("jump")
        tvOtherText = intent.getStringExtra("tv_other")
        typeExtra = intent.getStringExtra("type")
        // Permissions are requested here on API 22 and above. Below that, permissions are granted
        // at install time, so permissionGranted is set directly.
        if (Build.VERSION.SDK_INT >= 22) {
            // The callback goes to home only if the ad has already ended; otherwise the ad
            // callbacks or the poll loop call showHome later.
            mPresenter.requestPermissions {
                permissionGranted = true
                // 广告已结束则进入首页
                if (skipped) {
                    showHome()
                }
            }
        } else {
            permissionGranted = true
        }
    }

    private var jumpTarget: String? = null
    private var tvOtherText: String? = null
    private var typeExtra: String? = null
    
    // 初始化广告服务
    private fun initSdks() {
        // 初始化推广系统
        val appID = getString(R.string.kj_appid)
        adManager.setAppID(this, appID)
        // 设置OAID
        val oaid = AppUtils.getOaid(ActivityStackManager.getApplication())
        // The OAID is passed on only when it is non-empty.
        if (oaid.isNotEmpty()) {
            adManager.setOaid(false, oaid)
        }
        AdControl.init()

        // 拉取全局设置
        fetchSettings()
    }

    private fun showHome() {
        // Ad callbacks, lifecycle methods and the background poll loop all call this method, so it
        // locks on the activity. The navigated flag then lets only the first call that finds both
        // flags set go to home, and later calls return early.
        synchronized(this) {
            if (permissionGranted && isInitialized) {
                if (navigated) {
                    return
                }
                navigated = true
                // The check makes firstRunTime keep the time of the first navigation on this
                // device, not the latest one.
                if (0L == firstRunTime) {
                    firstRunTime = System.currentTimeMillis()
                }
                initFinish()
            }
        }
    }

    private fun initFinish() {
        // The activity finishes only in onArrival, so this screen stays on the back stack until
        // the home route has been reached.
        ARouter.getInstance().build("/view/activity/home")
                .navigation(this, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        finish()
                    }

                })
    }

    // 正式开始进入页面之前加载数据
    @Synchronized
    private fun preInitFinish() {

        // Tabs are checked in order. A "news" tab preloads news ads (when ads are on) and the
        // first news pages, then returns and stops the loop. A "home" tab before it preloads
        // short-video ads and lets the loop go on. So for tabs [home, news] both preload, while
        // for [news, home] only the news preload runs.
        GlobalSettingStore.cachedSetting?.let {
            it.bottomTabItems?.forEach { item ->
                if (item.idName == "news") {
                    if (AdControl.isEnabled) {
                        HomeNewsInserter.preload()
                    }
                    NewsPageCache.prefetchFirstPages()
                    return
                }
                if (item.idName == "home") {
                    if (AdControl.isEnabled) {

                        ShortVideoInserter.preload()
                    }
                }
            }
        }
    }

    @Synchronized
    fun loadNextAd() {
        // Moves past the loader that just failed. With two loaders, a failure at index 0 gives
        // adIndex 1, and since 2 > 2 is false, the second loader runs. A second failure gives 2,
        // and 3 > 2 ends the splash.
        adIndex++
        if (adIndex + 1 > adSplashList.size) {
            onSplashDone()
        } else {
            adSplashList[adIndex].invoke()
        }
    }

    private fun onSplashDone() {
        showHome()
    }

    private fun showSplashView(loadAd: () -> Unit) {
        // Swaps the default splash image for the ad frame and the logo bar before the ad loads, so
        // the ad has a visible container to draw into.
        AppUtils.styleSplitBar(ll_container)
        findViewById<View>(R.id.default_splash_img).visibility = View.GONE
        findViewById<View>(R.id.ad_display_frame).visibility = View.VISIBLE
        findViewById<View>(R.id.ll_logo).visibility = View.VISIBLE
        loadAd()
    }

    private fun loadAds() {
        adSplashList = ArrayList()

        // 加载高级广告
        if (AdControl.isEnabled) {
            // The first branch adds the promotion loader, which requires AdControl.isEnabled and
            // one of two entry-control switches. The second branch adds the ad-network loader when
            // the loader flag is set and AdControl.adManager exists. The list can therefore hold
            // zero, one or two loaders, always in this order.
            if (UserManager.appGlobalSetting!!.entryControlItemSetting.kaijiaEnable || UserManager.appGlobalSetting!!.entryControlItemSetting.kaijiaOnlySplashEnable) {
                adSplashList.add(kjLoader)
            }
        }
        // 加载开屏广告
        if (AdControl.isLoaderEnabled && AdControl.adManager != null) {
            adSplashList.add(ttLoader)
        }
        adIndex = 0
        // 没有可用的开屏广告时直接结束
        if (adSplashList.isEmpty()) {
            onSplashDone()
            return
        }
        adSplashList[adIndex].invoke()
    }

    // 系统初始化
    private fun fetchSettings() {
        // A settings request that is still pending after 15 s emits false and shows the network
        // toast. isInitialized then stays false, so the poll loop keeps waiting and showHome never
        // navigates. Besides the bottom tabs this loads the app setting that loadAds reads, and the
        // news and game channels.
        mPresenter.isNewsAndGameOn(isInitialized).timeout(15, TimeUnit.SECONDS, Observable.just(false))
            .bindToLifecycle(this).doOnCallback { success ->
                if (success) {
                    // isInitialized must be set before the calls below, because onSplashDone and
                    // the ad callbacks go through showHome, which checks this flag.
                    isInitialized = true
                    val setting = UserManager.appGlobalSetting!!
                    AdControl.configureLoaders()
                    // The maskAd switch turns ads off after AdControl.configureLoaders runs, so
                    // the isEnabled check below then takes the onSplashDone path.
                    if (setting.entryControlItemSetting.maskAd) {
                        AdControl.disable()
                    }
                    RecyclerButtonLinker.setEnabled(setting.entryControlItemSetting.showToTop)
                    RecyclerButtonLinker.setSmoothScroll(true)
                    TaskFloatLinker.setEnabled(setting.entryControlItemSetting.showTaskTip)
                    ActivityFloatLinker.setEnabled(setting.entryControlItemSetting.showAdvertisingTip)
                    if (AdControl.isEnabled) {
                        loadAds()
                    } else {
                        onSplashDone()
                    }
                    preInitFinish()
                    // The back key works only from here on, once the settings are loaded.
                    canPressBack = true
                } else {
                    toast("网络不给力哦，请稍后重试!", Toast.LENGTH_LONG)
                }
            }
    }



    /**
     * The first stage: the loader shows the splash view, and the starter it passes in creates the
     * ad inside ad_display_frame.
     */
    private class KjSplashLoader(val activity: PermissionCheckActivity) : () -> Unit {
        override fun invoke() {
            activity.showSplashView(KjSplashStarter(this))
        }

        private class KjSplashStarter(private val loader: KjSplashLoader) : () -> Unit {
            override fun invoke() {
                KjSplashAd(
                    loader.activity,
                    loader.activity.getString(R.string.kj_splash_codeid),
                    loader.activity.findViewById<View>(R.id.ad_display_frame) as FrameLayout,
                    KjSplashCallback(this)
                )
            }

            private class KjSplashCallback(private val starter: KjSplashStarter) : KjSplashAdListener {
                override fun onAdReWard(p0: Int) {
                }

                override fun onAdShow() {
                    // Setting adShown stops the poll loop from navigating over an ad that is on
                    // screen.
                    starter.loader.activity.adShown = true
                    loge("onAdShow")
                }

                override fun onAdClick() {
                    // A click only sets a flag; the navigation happens later in onResume, when the
                    // user comes back.
                    starter.loader.activity.userSkipped = true
                }

                override fun onAdDismiss() {
                    starter.loader.activity.skipped = true
                    starter.loader.activity.showHome()
                }

                /**
                 * A failure hands over to the next loader in the queue, or ends the splash if this
                 * was the last one.
                 */
                override fun onFailed(err: String?) {
                    loge("onFailed:$err")
                    starter.loader.activity.loadNextAd()
                }
            }
        }
    }

    private class SplashAdLoader(private val activity: PermissionCheckActivity) : () -> Unit {
        override fun invoke() {
            activity.ll_logo.measure(-1, -2)
            val resources = activity.resources
            val displayMetrics = resources.displayMetrics
            val px2dp = displayMetrics.widthPixels
            // The image size asked for is the full screen width by the screen height minus the
            // logo bar's measured height. For example, a 1080×2340 screen with a 300 px bar gives
            // 1080×2040.
            val deviceDimens = displayMetrics.heightPixels - activity.ll_logo.measuredHeight
            val splashParam = AdSlot.Builder().setCodeId(activity.getString(R.string.csj_splash_codeid)).setSupportDeepLink(true).setImageAcceptedSize(px2dp, deviceDimens).build()
            AdControl.adManager!!.createAdNative(activity).loadSplashAd(splashParam, SplashAdLoadListener(this))
        }

        private class SplashAdLoadListener(val loader: SplashAdLoader) : TTAdNative.SplashAdListener {
            override fun onSplashAdLoad(ad: TTSplashAd?) {
                // A null ad is handled like a load failure.
                if (ad == null) {
                    loader.activity.loadNextAd()
                    return
                }
                // The interaction listener is attached before the view is shown, so show, skip and
                // timeout events are not missed.
                ad.setSplashInteractionListener(SplashInteractionListener(this))
                loader.activity.showSplashView(SplashViewAttacher(this, ad))
            }


            override fun onTimeout() {
                loader.activity.loadNextAd()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                loader.activity.loadNextAd()
            }

            private class SplashInteractionListener(private val listener: SplashAdLoadListener) : TTSplashAd.AdInteractionListener {
                override fun onAdClicked(ttSplashAd: View?, adType: Int) {
                    listener.loader.activity.userSkipped = true
                }

                override fun onAdSkip() {
                    listener.loader.activity.skipped = true
                    listener.loader.activity.showHome()
                }

                override fun onAdShow(ttSplashAd: View?, adType: Int) {
                    listener.loader.activity.adShown = true
                }

                override fun onAdTimeOver() {
                    // The countdown ending does not navigate if the user clicked the ad or the
                    // page is paused, for example when the ad opened another screen. In that case
                    // onResume, the poll loop or the back key must take over.
                    if (!listener.loader.activity.userSkipped && !listener.loader.activity.isPaused) {
                        listener.loader.activity.skipped = true
                        listener.loader.activity.showHome()
                    }
                }
            }



            /**
             * Runs from showSplashView after the ad frame has been made visible, and adds the ad's
             * splash view to that frame.
             */
            private class SplashViewAttacher(private val listener: SplashAdLoadListener, private val ad: TTSplashAd) : () -> Unit {
                override fun invoke() {
                    listener.loader.activity.findViewById<View>(R.id.ad_display_frame).let {
                        (it as FrameLayout).addView(ad.splashView)
                    }
                }
            }
        }
    }

    /**
     * Gives the NoNullSp delegate its preference key as a function, which always returns the
     * string it was built with.
     */
    private class FirstRunKeyProvider(private val key: String) : () -> String {
        override fun invoke(): String {
            return key
        }
    }
}
