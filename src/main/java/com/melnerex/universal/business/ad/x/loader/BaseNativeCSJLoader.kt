/*
 * Supplies native feed ads of type TTFeedAd to the ad core through the AdLoader contract. Shared
 * settings live in the companion object, and each loader copies range, retry and limit into its
 * own fields when it is built, so later companion changes reach only loaders built afterwards.
 * init starts the SDK on the main thread, loadable checks the store and LoaderInfo to decide
 * whether a request is due, and load turns the SDK callback into a suspending call. Two loaders
 * count as the same when their loaderId matches.
 */
package com.melnerex.universal.business.ad.x.loader

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import app.cache.Md5Util
import com.melnerex.universal.business.ad.x.core.AdLoader
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.LoaderInfo
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.launchMain
import com.melnerex.universal.manager.ActivityStackManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BaseNativeCSJLoader(
    private val loaderId: String,
    private val codeId: String,
    val width: Float,
    val height: Float
) : AdLoader<TTFeedAd> {

    companion object {

        /**
         * Shared by every instance; init skips its work only when this flag and info.hasInit are
         * both true.
         */
        private var hasInit = false

        /**
         * Global switch, read again on every mEnable check.
         */
        var enable: Boolean = true

        /**
         * Default number of ads asked for per request, copied into mRange.
         */
        var range: Int = 4

        var retryTime: Int = 4

        var limit: Int = 4

        /**
         * appId and appName feed TTAdConfig and must be non-blank, otherwise mEnable is false and
         * loadable always refuses.
         */
        var appId: String = ""

        var appName: String = ""

    }

    var mRange: Int = range

    var mRetryTime: Int = retryTime

    var mLimit: Int = limit

    /**
     * Uses the same id as both loaderId and codeId.
     */
    constructor(id: String, width: Float, height: Float) : this(id, id, width, height)

    /**
     * loader是否可用，以及是否需要拉取数据缓存。
     *
     * @param store 广告仓库
     */
    override suspend fun loadable(store: AdStore, info: LoaderInfo): Boolean {
        if (!mEnable) return false
        // A preload passes only on its first request. A normal request with mRetryTime 4,
        // currentRetryCount 2, mLimit 4 and 3 ads stored under info.id passes; with 4 stored, or
        // while info.isRequest is set, it fails.
        return if (info.isPreload && info.requestCount == 0) true
        else if (!info.isPreload && mRetryTime > info.currentRetryCount && mLimit > store.sizeOf(
                TTFeedAd::class.java, info.id
            ) && !info.isRequest
        ) true
        else false
    }

    /**
     * Computed on each access, so companion changes take effect immediately.
     */
    private val mEnable: Boolean
        get() {
            return enable && appName.isNotBlank() && appId.isNotBlank() && loaderId.isNotBlank() &&
                    codeId.isNotBlank()
        }

    /**
     * 唯一标示
     *
     * @return 唯一Id
     */
    override fun id(): String {
        return loaderId
    }

    /**
     * 返回广告类型
     *
     * @return 广告的class
     */
    override fun resultClass(): Class<TTFeedAd> {
        return TTFeedAd::class.java
    }

    /**
     * 初始化广告
     */
    override fun init(info: LoaderInfo) {
        if (info.hasInit && hasInit)return
        // The SDK init runs later on the main thread, but hasInit is set right after scheduling
        // it, without waiting.
        launchMain {
            TTAdSdk.init(
                ActivityStackManager.applicationContext,
                TTAdConfig.Builder()
                    .debug(true)
                    .appId(appId)
                    .appName(appName)
                    .titleBarTheme(0)
                    .allowShowPageWhenScreenLock(true)
                    .directDownloadNetworkType(4, 5, 3)
                    .build()
            )
        }
        hasInit = true
    }

    override fun destroy() {
    }

    /**
     * 广告获取
     */
    override suspend fun load(info: LoaderInfo): List<TTFeedAd> {
        Log.loge("正在拉取穿山甲广告,loaderId=$loaderId")
        // Each SDK callback resumes the coroutine once. width and height are truncated to Int, so
        // 690.9f becomes 690.
        return suspendCoroutine { continuation ->
            TTAdSdk.getAdManager().createAdNative(ActivityStackManager.firstActivity)
                .loadFeedAd(AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width.toInt(), height.toInt())
                    .setAdCount(mRange)
                    .build(), object : TTAdNative.FeedAdListener {
                    override fun onError(code: Int, message: String?) {
                        Log.loge("拉取穿山甲广告失败，loaderId=$loaderId,失败原因:$message,错误码:$code")
                        // A failure returns an empty list, so callers cannot tell it apart from a
                        // request that returned no ads.
                        continuation.resume(emptyList())
                    }

                    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                        if (ads != null) {
                            // The coroutine is resumed before the log line, and a null list
                            // becomes an empty one.
                            continuation.resume(ads)
                        } else {
                            continuation.resume(emptyList())
                        }
                        if (ads != null && ads.isNotEmpty()) {
                            Log.loge("拉取到${ads.size}条穿山甲广告,loaderId=$loaderId")
                        } else {
                            Log.loge("没有拉取到穿山甲广告,loaderId=$loaderId")
                        }

                    }

                })
        }
    }

    /**
     * 广告唯一标示，可以用内容的hash值
     */
    override fun toUniqueId(ad: TTFeedAd): String {
        // Ads with the same description, title and source collapse to one id. The "csj" prefix
        // keeps these ids apart from the other loader's "kj" ids.
        return Md5Util.md5Hex("csj${ad.description}${ad.title}${ad.source}")
    }

    /**
     * 如果一个广告类型有多个频道被请求使用，可以用loaderId区分
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseNativeCSJLoader

        if (loaderId != other.loaderId) return false

        return true
    }

    /**
     * Hashes only loaderId, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return loaderId.hashCode()
    }

}
