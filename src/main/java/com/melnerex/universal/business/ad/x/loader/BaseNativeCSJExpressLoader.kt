/*
 * Wraps the TTAdSdk native express ad API in the AdLoader interface. init starts the SDK on the
 * main thread, guarded by a flag that every instance shares. load turns the SDK's callback into a
 * suspending call that returns a list of ads. loadable decides whether a load should be tried.
 * Settings come from the companion object and are copied into each instance when it is created.
 */
package com.melnerex.universal.business.ad.x.loader

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melnerex.universal.business.ad.x.core.AdLoader
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.LoaderInfo
import com.melnerex.universal.extentions.launchMain
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.manager.ActivityStackManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BaseNativeCSJExpressLoader internal constructor(
    private val loaderId: String,
    private val codeId: String,
    val width: Float,
    val height: Float
) : AdLoader<TTNativeExpressAd> {

    /**
     * Uses the one id as both the loader id and the ad slot code id.
     */
    constructor(id:String, width: Float, height: Float) : this(
        loaderId = id,
        codeId = id,
        width = width,
        height = height
    )
    //region 配置

    private val mEnable: Boolean
        get() = enable && appName.isNotBlank() && appId.isNotBlank() && loaderId.isNotBlank() && codeId.isNotBlank()
    /**
     * These are copied once at construction, so later changes to the companion's range, retryTime
     * or limit reach only loaders created afterwards; mRange is the ad count asked for per load.
     */
    var mRange = range
    var mRetryTime = retryTime
    var mLimit = limit

    //endregion

    //region 加载器标识

    override fun id() = loaderId
    /**
     * Returns early only when both info.hasInit and the shared flag are set. Otherwise the SDK
     * init is queued on the main thread, but the flag is set at once, before that queued init has
     * run.
     */
    override fun init(info: LoaderInfo) {
        if (info.hasInit && hasInit)
            return
        launchMain{
            /**
             * 初始化穿山甲广告sdk
             */
            TTAdSdk.init(
                ActivityStackManager.getApplicationContext(),
                TTAdConfig.Builder()
                    .debug(true)
                    .appId(appId)
                    .appName(appName)
                    .titleBarTheme(0)
                    .allowShowPageWhenScreenLock(true)
                    // 允许直接下载的网络状态集合,没有设置的网络下载类型都会弹窗提示
                    .directDownloadNetworkType(4, 5, 3)
                    .build()
            )

        }
        hasInit = true
    }

    //endregion

    //region 加载

    override suspend fun load(info: LoaderInfo): List<TTNativeExpressAd> {
        loge("正在拉取穿山甲广告,loaderId=$loaderId")
        // Suspends until one listener callback resumes it; an SDK error resumes with an empty
        // list, so callers see a failure the same as no ads.
        return suspendCoroutine<List<TTNativeExpressAd>> {
            TTAdSdk.getAdManager()
                .createAdNative(ActivityStackManager.getFirstActivity())
                .loadNativeExpressAd(
                    AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(width,height)
                        .setAdCount(mRange)
                        .build(), object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, message: String?) {
                            loge("拉取穿山甲广告失败，loaderId=$loaderId,失败原因:$message,错误码:$code")
                            it.resume(listOf())
                        }

                        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                            // A null list from the SDK becomes an empty list; the log lines run
                            // after the caller has been resumed.
                            it.resume(ads ?: listOf())
                            if (ads.isNullOrEmpty())
                                loge("没有拉取到穿山甲广告,loaderId=$loaderId")
                            else
                                loge("拉取到" + ads.size + "条穿山甲广告,loaderId=$loaderId")
                        }
                    }
                )

        }
    }

    //region 结果类型

    override fun resultClass() = TTNativeExpressAd::class.java

    //endregion

    //region 释放

    override fun destroy() {

    }

    //endregion

    //region equals && hashcode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only loaderId takes part in equality, which matches hashCode below.
        if (javaClass != other?.javaClass) return false

        other as BaseNativeCSJExpressLoader

        if (loaderId != other.loaderId) return false

        return true
    }

    override fun hashCode(): Int {
        return loaderId.hashCode()
    }

    //endregion

    //endregion

    override suspend fun loadable(store: AdStore, info: LoaderInfo): Boolean {
        if (!mEnable)
            return false
        // Once the loader is enabled, a preload with no earlier requests is always allowed.
        if (info.isPreload && info.requestCount == 0)
            return true
        // Any other non-preload call needs retries left, fewer stored ads than the limit for this
        // id and no request in flight; with limit 4 and 4 ads stored for info.id, it returns
        // false.
        if (!info.isPreload
            && mRetryTime > info.currentRetryCount
            && mLimit > store.sizeOf(TTNativeExpressAd::class.java,info.id)
            && !info.isRequest
        )
            return true
        return false
    }

    /**
     * An ad's identity is its toString() text.
     */
    override fun toUniqueId(ad: TTNativeExpressAd) = ad.toString()

    companion object {

        // Shared by all instances, so the SDK is set up at most once through this class.
        private var hasInit = false

        //region 配置

        var appName:String = ""
        var appId:String = ""
        var enable = true
        var range = 4
        var retryTime = 4
        var limit = 4

        //endregion
    }

}
