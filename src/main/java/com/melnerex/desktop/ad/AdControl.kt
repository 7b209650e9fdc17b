/*
 * Sets up the app's advertising: init switches ads on and starts the CSJ SDK on the main thread,
 * and configureLoaders writes shared settings onto each loader class and then registers loader
 * instances with AdLoaderManager. disable clears the flags and shuts AdLoaderManager down. The two
 * flags are written together by setEnabled. configureLoaders needs the global app setting loaded,
 * and needs a top activity the first time the screen width in dp is read.
 */
package com.melnerex.desktop.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.business.ad.x.AdSetting
import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.business.ad.x.loader.BaseNativeCSJDrawLoader
import com.melnerex.universal.business.ad.x.loader.BaseNativeCSJExpressLoader
import com.melnerex.universal.business.ad.x.loader.BaseNativeCSJGridLoader
import com.melnerex.universal.business.ad.x.loader.BaseNativeKJExpressLoader
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.launchMain
import com.melnerex.universal.extentions.screenHeight
import com.melnerex.universal.extentions.screenWidth
import com.melnerex.universal.manager.ActivityStackManager
import com.abase.util.AbViewUtil

object AdControl {

    /**
     * Stays null until the block posted by init runs, and stays null if init returns early.
     */
    var adManager: TTAdManager? = null

    /**
     * enabled and loaderEnabled are only written by setEnabled, which gives them the same value.
     */
    private var enabled = true
    private var loaderEnabled = true


    private var settingsChanged = true

    val isEnabled:Boolean
        /**
         * Renames the JVM getter to enabled(), because the default name isEnabled() would clash
         * with the isEnabled() function below.
         */
        @JvmName("enabled") get() = enabled

    fun isEnabled() = enabled

    val isLoaderEnabled:Boolean
        get() = loaderEnabled

    /**
     * 屏幕宽度
     * */
    private val screenWidthDp by lazy {
        // Computed once, from whichever activity is on top at first access, so later size changes
        // are not picked up.
        AbViewUtil.px2dp(ActivityStackManager.getTopActivity() as Context, screenWidth)
    }

    /**
     * Seven detail-list slots, each as wide as the screen less 32 dp: a 360 dp screen gives 328.
     */
    private val csjNewsDetailLoaders by lazy {
        arrayListOf(
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_detail_list_1_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_detail_list_2_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_detail_list_3_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_detail_list_4_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_detail_list_5_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_detail_list_6_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_detail_list_7_codeid),screenWidthDp - 32, 0f)
        )
    }

    /**
     * Same widths as the CSJ lists, but each loader also carries a label for its slot.
     */
    private val kjNewsDetailLoaders by lazy {
        arrayListOf(
            BaseNativeKJExpressLoader(getString(R.string.kj_news_detail_list_1_codeid),"详情页列表1",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_detail_list_2_codeid),"详情页列表2",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_detail_list_3_codeid),"详情页列表3",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_detail_list_4_codeid),"详情页列表4",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_detail_list_5_codeid),"详情页列表5",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_detail_list_6_codeid),"详情页列表6",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_detail_list_7_codeid),"详情页列表7",screenWidthDp - 32, 0f)
        )
    }

    /**
     * Lazy lists are built only when configureLoaders registers them, so only the provider chosen
     * there creates its loaders.
     */
    private val csjNewsLoaders by lazy {
        arrayListOf(
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_list_1_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_list_2_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_list_3_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_list_4_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_list_5_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_list_6_codeid),screenWidthDp - 32, 0f),
            BaseNativeCSJExpressLoader(getString(R.string.csj_news_list_7_codeid),screenWidthDp - 32, 0f)
        )
    }

    private val kjNewsLoaders by lazy {
        arrayListOf(
            BaseNativeKJExpressLoader(getString(R.string.kj_news_list_1_codeid),"新闻列表1",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_list_2_codeid),"新闻列表2",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_list_3_codeid),"新闻列表3",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_list_4_codeid),"新闻列表4",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_list_5_codeid),"新闻列表5",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_list_6_codeid),"新闻列表6",screenWidthDp - 32, 0f),
            BaseNativeKJExpressLoader(getString(R.string.kj_news_list_7_codeid),"新闻列表7",screenWidthDp - 32, 0f)
        )
    }

    /**
     * Defaults to the application context, so callers need not hold an activity.
     */
    fun init(context: Context = ActivityStackManager.getApplicationContext()) {
        setEnabled(true)

        if (!enabled || !loaderEnabled){
            return
        }

        // The SDK starts asynchronously, so adManager can still be null right after init returns.
        launchMain {
            adManager = TTAdSdk.init(
                context,
                TTAdConfig.Builder()
                    .appName(context.getString(R.string.csj_appname))
                    .appId(context.getString(R.string.csj_appid))
                    .titleBarTheme(0)
                    .directDownloadNetworkType(
                        4,
                        5,
                        3
                    )//允许直接下载的网络状态集合
                    .build()
            )
        }
    }

    /**
     * After this, configureLoaders only disables AdLoaderManager again until init is called.
     */
    fun disable(){
        setEnabled(false)
        AdLoaderManager.disable()
    }

    /**
     * loaderEnabled copies enabled, so both always move together.
     */
    private fun setEnabled(value:Boolean){
        enabled = value
        loaderEnabled = enabled
        settingsChanged = true

    }

    /**
     * Class-level settings are assigned before any loader instance is registered, so new instances
     * see the current appId, enable flag and limits.
     */
    fun configureLoaders(){

        if (!enabled){
            AdLoaderManager.disable()
            return
        }

        BaseNativeCSJExpressLoader.appId = getString(R.string.csj_appid)
        BaseNativeCSJExpressLoader.appName = getString(R.string.csj_appname)
        BaseNativeCSJExpressLoader.enable = loaderEnabled
        BaseNativeCSJExpressLoader.limit = 2
        BaseNativeCSJExpressLoader.range = 1 //广告请求限制条件

        BaseNativeCSJDrawLoader.appId = getString(R.string.csj_appid)
        BaseNativeCSJDrawLoader.appName = getString(R.string.csj_appname)
        BaseNativeCSJDrawLoader.enable = loaderEnabled
        BaseNativeCSJDrawLoader.limit = 2
        BaseNativeCSJDrawLoader.range = 1

        BaseNativeCSJGridLoader.appId = getString(R.string.csj_appid)
        BaseNativeCSJGridLoader.appName = getString(R.string.csj_appname)
        BaseNativeCSJGridLoader.enable = loaderEnabled
        BaseNativeCSJGridLoader.limit = 2
        BaseNativeCSJGridLoader.range = 1

        // The KJ loader takes enabled rather than loaderEnabled, and has no appId or appName here.
        BaseNativeKJExpressLoader.enable = enabled
        BaseNativeKJExpressLoader.limit = 2
        BaseNativeKJExpressLoader.range = 1

        // The non-null assertion throws if the global setting has not been loaded before this
        // call.
        AdSetting.kjOn = UserManager.getAppGlobalSetting()!!.entryControlItemSetting.kaijiaEnable

        // When kaijiaEnable is true, the 14 KJ news and detail loaders are registered and the CSJ
        // lists are never built. When it is false, the 14 CSJ loaders are registered instead.
        if (AdSetting.kjOn){
            AdLoaderManager.register(kjNewsLoaders)
            AdLoaderManager.register(kjNewsDetailLoaders)
        }else{
            AdLoaderManager.register(csjNewsLoaders)
            AdLoaderManager.register(csjNewsDetailLoaders)
        }

        // Registered whichever provider was chosen above. The draw loader gets the full screen
        // size from screenWidth and screenHeight, unlike the list loaders' dp widths. The grid
        // loader gets the waterfall code id both as its own id and as the only entry of its list,
        // plus fixed sizes of 165.5 and 250.
        AdLoaderManager.register(
            BaseNativeCSJDrawLoader(getString(R.string.csj_shortvideo_codeid), screenWidth,screenHeight),
            BaseNativeCSJGridLoader(
                getString(R.string.csj_waterfall_codeid),
                arrayListOf(
                    getString(R.string.csj_waterfall_codeid)
                ),
                165.5f,
                250f
            )
        )
    }
}
