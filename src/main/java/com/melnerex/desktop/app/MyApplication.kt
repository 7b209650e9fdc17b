/*
 * Sets up the app's libraries when the process starts. attachBaseContext installs MultiDex and
 * then RePlugin. onCreate initializes the activity stack and a few managers on the main thread,
 * then starts one IO coroutine for the rest. That rest covers the crash handler, Common's toast,
 * event, log and JSON hooks, and the analytics, plugin, X5, Mob, ad, video player and novel SDKs.
 * Low-memory, trim and configuration callbacks are passed on to Glide and RePlugin. The video
 * cache proxy is built on first request and kept on the application instance.
 */
package com.melnerex.desktop.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.file.FileNameGenerator
import com.bumptech.glide.Glide
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.fenneLin.views.YmConfig
import com.mob.MobSDK
import com.qihoo360.replugin.RePlugin
import com.qq.e.comm.managers.GDTADManager
import com.tencent.smtt.sdk.QbSdk
import com.melnerex.desktop.R
import com.melnerex.desktop.data.ApiManager
import com.melnerex.desktop.data.NewsPageCache
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.setMD5
import com.melnerex.universal.floatwindow.FloatWindow
import com.melnerex.universal.logger.AndroidLogAdapter
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.net.Downloader
import com.melnerex.universal.other.Common
import com.melnerex.universal.other.UncaughtException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.drakeet.support.toast.ToastCompat

class MyApplication : Application() {

    companion object{
        //视频缓存代理，首次调用时创建
        fun getProxy(context: Context): HttpProxyCacheServer {
            // This cast throws if the application context is not a MyApplication. The first call
            // stores the built server in proxyCache, and later calls return that same instance.
            val app = context.applicationContext as MyApplication
            return if (app.proxyCache == null) {
                app.buildProxyCache().also {
                    app.proxyCache = it
                }
            } else {
                app.proxyCache!!
            }
        }
    }

    private var proxyCache: HttpProxyCacheServer? = null

    /**
     * Built on first use, which is the first toString or parse call made through Common. It writes
     * null fields, writes complex map keys as arrays, leaves HTML characters unescaped and
     * pretty-prints. It also reads leniently.
     */
    private val gson by lazy {
        Gson().newBuilder()
            .serializeNulls()
            .setLenient()
            .enableComplexMapKeySerialization()
            .disableHtmlEscaping()
            .setPrettyPrinting()
            .create()
    }

    /**
     * Cached video files go under the "/wallpaper" directory that Downloader resolves, and
     * CacheKeyGenerator names each file.
     */
    private fun buildProxyCache(): HttpProxyCacheServer {
        return HttpProxyCacheServer.Builder(this)
            .fileNameGenerator(CacheKeyGenerator)
            .cacheDirectory(Downloader.getInstance().getAbsoluteCacheDir("/wallpaper"))
            .build()
    }

    private object CacheKeyGenerator : FileNameGenerator{
        /**
         * The file name comes from the URL alone plus ".mp4", so requesting the same URL again
         * reuses the same cached file.
         */
        override fun generate(url: String): String {
            return "${setMD5(url)}.mp4"
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex goes in before RePlugin's attach, so classes in secondary dex files can load
        // during plugin setup.
        MultiDex.install(this)
        RePlugin.App.attachBaseContext(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
        RePlugin.App.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Once the UI is hidden, Glide's memory cache is cleared in full. At other levels Glide
        // trims in proportion to the level, and RePlugin is told about every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        } else {
            Glide.get(this).trimMemory(level)
        }
        RePlugin.App.onTrimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RePlugin.App.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        ActivityStackManager.init(this)
        // These run on the main thread before onCreate returns. Everything in initAsyn only starts
        // then, and onCreate does not wait for it.
        initLibraries(this)
        initAsyn(this)
    }

    private fun initLibraries(application: Application) {
        ARouter.init(application)
        ApiManager.configureApiManager(application)
        UserManager.initApiConfig(application)
        NewsPageCache.init(application)
        FloatWindow.init(application)
    }

    private fun initAsyn(application: Application) {
        // This scope is not tied to any lifecycle. Its steps run one after another on a background
        // thread, so a throw in an early step stops all the steps after it.
        CoroutineScope(Dispatchers.IO).launch {
            UncaughtException.init()
            Common.get(application)
                .setDebug(false)
                .setToastMaker { context: Context, text: CharSequence, duration: Int ->
                    ToastCompat.makeText(context, text, duration)
                }
                .setEventMock { context: Context, eventName: String ->
                    MobclickAgent.onEvent(
                        context,
                        eventName
                    )
                }
                .setThrowableMock { context: Context, throwable: Throwable ->
                    MobclickAgent.reportError(
                        context,
                        throwable
                    )
                }
                .setLogger { it.addLogAdapter(AndroidLogAdapter()) }
                .toString {
                    if (it is List<*>) {
                        // For a list, the type is taken from its runtime class, with element
                        // generics erased. An ArrayList of records is therefore written with a raw
                        // ArrayList type.
                        gson.toJson(it, TypeToken.get(it.javaClass).type)
                    } else {
                        gson.toJson(it)
                    }
                }
                .parse { content, clazz->
                    gson.fromJson(content, clazz)
                }


            //友盟初始化配置
            UMConfigure.init(application, 1, null)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO)

            /**
             * 360插件化SDK
             */
            RePlugin.App.onCreate()
            // Loads the plugin named "share_assistant" ahead of use, after RePlugin.App.onCreate
            // has run.
            RePlugin.preload("share_assistant")

            //QBSDK初始化
            QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {

                override fun onCoreInitFinished() {

                    // Both X5 callbacks only log. The boolean from onViewInitFinished is printed
                    // as it comes.
                    loge("onCoreInitFinished")
                }

                override fun onViewInitFinished(b: Boolean) {
                    loge("X5内核初始化：$b")

                }
            })

            //mob初始化配置
            MobSDK.init(application)

            //广点通广告
            GDTADManager.getInstance().initWith(application, getString(R.string.gdt_appid))

            //视频播放器配置
            VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                    .setPlayerFactory(IjkPlayerFactory.create())//IJK播放器
                    .build()
            )

            //JLYM初始化
            YmConfig.initNovel(application, getString(R.string.jlym_app_id))
        }
    }
}
