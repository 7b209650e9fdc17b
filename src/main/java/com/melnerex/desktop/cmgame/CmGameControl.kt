/*
 * Sets up the ad SDK and the game SDK at most once and provides game launch and game-list loading
 * on top of them. playGame and loadGameList each run initialize first, so the config from
 * initCmGameSdk is in place before their SDK calls. The first list the SDK delivers is cached and
 * handed straight to later loadGameList callers.
 */
package com.melnerex.desktop.cmgame

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.cmcm.cmgame.a_2
import com.cmcm.cmgame.gamedata.bean.GameInfo
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.launchMain
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.manager.ActivityStackManager

object CmGameControl {

    private var initialized = false

    /**
     * Stays null until the SDK first delivers a list, then holds that same list reference rather
     * than a copy.
     */
    private var cachedGames: List<GameInfo>? = null

    fun initialize() {

        if (initialized) {
            return
        }
        // Set before initCmGameSdk runs, so if setup throws, the flag stays true and no later call
        // retries it.
        initialized = true
        initCmGameSdk()
    }


    fun playGame(info: GameInfo) {
        if (!initialized) {
            initialize()
        }
        a_2.b()
        a_2.a(info)
    }

    fun loadGameList(callback: (games: List<GameInfo>) -> Unit) {
        if (!initialized) {
            initialize()
        }
        // On a cache hit the callback runs at once on the caller's thread. Otherwise the request
        // goes to the SDK, and an exception while registering is only logged, so the callback
        // never runs.
        cachedGames?.let {
            callback(it)
        } ?: try {
            a_2.a(GameListCallback(callback))
        } catch (e: Exception) {
            loge(e)
        }
    }

    /**
     * Bridges the SDK's list callback to the Kotlin lambda and ignores the Boolean flag. The error
     * overload only logs, so callers get no callback on failure.
     */
    class GameListCallback(private val callback: (games: List<GameInfo>) -> Unit) :
        com.cmcm.cmgame.d.a_2 {
        override fun a(list: MutableList<GameInfo>?, flag: Boolean) {
            cachedGames = list
            cachedGames!!.let {
                callback(it)
            }
        }

        override fun a(error: Throwable?) {
            loge(error)
        }
    }

    private fun initCmGameSdk() {
        val csjAppid = getString(R.string.csj_appid)
        // TTAdSdk.init is passed to launchMain, while the game SDK setup below is called directly.
        launchMain {
            TTAdSdk.init(
                ActivityStackManager.getApplicationContext(),
                TTAdConfig.Builder()
                    .appId(csjAppid)
                    .useTextureView(false) //是否使用TextureView控件播放视频
                    .appName(getString(R.string.csj_appname))
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(false)
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(false) //是否支持多进程，true支持
                    .build()
            )
        }

        // All app and ad-unit ids come from string resources, so changing them means editing
        // resources, not this code.
        val gameSdkConfig = com.cmcm.cmgame.gamedata.a_2()
        gameSdkConfig.a(getString(R.string.cm_game_sdk_id))
        gameSdkConfig.b(getString(R.string.cm_game_host))
        // CSJ 广告参数
        val csjAdConfig = com.cmcm.cmgame.gamedata.a_2.d_2()
        csjAdConfig.a(getString(R.string.csj_cm_incentive_video_codeid))
        csjAdConfig.b(getString(R.string.csj_cm_full_screen_codeid))
        csjAdConfig.d(getString(R.string.csj_cm_info_flow_codeid))
        csjAdConfig.c(getString(R.string.csj_cm_info_flow_codeid))
        gameSdkConfig.a(csjAdConfig)

        // GDT 广告参数
        val gDTAdConfig = com.cmcm.cmgame.gamedata.a_2.b_2()
        gDTAdConfig.a(getString(R.string.gdt_appid))
        gDTAdConfig.d(getString(R.string.gdt_cm_cut_screen_codeid))
        gDTAdConfig.b(getString(R.string.gdt_cm_incentive_video_codeid))
        gDTAdConfig.c(getString(R.string.gdt_cm_banner_codeid))
        gDTAdConfig.e(getString(R.string.gdt_cm_cut_screen_codeid))
        gameSdkConfig.a(gDTAdConfig)
        gameSdkConfig.a(40)
        // gameSdkConfig is fully filled in before it is passed here, together with the application
        // and a GlideImageLoader for its images.
        a_2.a(
            ActivityStackManager.getApplication(),
            gameSdkConfig,
            GlideImageLoader()
        )
    }
}
