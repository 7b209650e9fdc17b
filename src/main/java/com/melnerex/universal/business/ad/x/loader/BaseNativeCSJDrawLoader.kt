/*
 * Loads express draw-feed ads from the TTAdSdk for one code slot. init starts the SDK on the main
 * thread, guarded by a flag shared by all instances. load turns the SDK listener into a suspend
 * call, so a failure arrives as an empty list. loadable decides whether AdLoader callers may load,
 * using per-instance retry and stock limits. Identity rests on loaderId alone.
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

class BaseNativeCSJDrawLoader(
    private val loaderId: String,
    private val codeId: String,
    val width: Float,
    val height: Float
) :
    AdLoader<TTNativeExpressAd> {

    /**
     * These values are copied from the companion defaults at construction, so later changes to the
     * companion do not affect existing loaders. mRange is the number of ads asked for in each
     * request.
     */
    public var mRange: Int = BaseNativeCSJDrawLoader.range
    public var mRetryTime: Int = BaseNativeCSJDrawLoader.retryTime
    public var mLimit:Int = BaseNativeCSJDrawLoader.limit

    /**
     * Uses the same id as both loaderId and codeId.
     */
    public constructor(
        id: String,
        width: Float,
        height: Float): this(id,id,width, height)




    override fun id(): String = loaderId
    companion object {
        /**
         * Shared by all instances. appId and appName must be non-blank or mEnable is false.
         */
        var enable: Boolean = true

        var appId: String = ""

        var appName: String = ""


        var range: Int = 4

        var retryTime: Int = 4

        var limit: Int = 4

        /**
         * Process-wide and shared by every instance, unlike info.hasInit, which comes from each
         * LoaderInfo.
         */
        private var hasInit: Boolean = false
    }

    /**
     * Recomputed on each access, so changes to the companion enable, appId or appName apply at
     * once.
     */
    private val mEnable: Boolean
        get() = enable
            && appName.isNotBlank()
            && appId.isNotBlank()
            //添加代码位id为空
            && loaderId.isNotBlank()
            && codeId.isNotBlank()

    override fun init(info: LoaderInfo) {
        // Returns early only when both flags are true. Otherwise the SDK init is launched again.
        if (info.hasInit && hasInit) return
        launchMain {
            TTAdSdk.init(
                ActivityStackManager.getApplicationContext(),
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
        // Set right after launching the init block, not from inside it.
        hasInit = true
    }

    /**
     * Suspends until one of the listener methods resumes the continuation. An error resumes with
     * an empty list instead of throwing.
     */
    override suspend fun load(info: LoaderInfo): List<TTNativeExpressAd> =
        suspendCoroutine { continuation ->
            loge("正在拉取穿山甲短视频广告,loaderId=$loaderId")
            // Asks for mRange ads of size width by height, using the first activity on the stack.
            TTAdSdk.getAdManager().createAdNative(
                ActivityStackManager.getFirstActivity()
            ).loadExpressDrawFeedAd(
                AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(width, height)
                    .setAdCount(mRange).build(),
                object : TTAdNative.NativeExpressAdListener {
                    override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                        // A null list from the SDK becomes an empty list.
                        continuation.resume(list ?: emptyList())
                        if (!list.isNullOrEmpty()) {
                            loge("拉取到${list.size}条穿山甲短视频广告,loaderId=$loaderId")
                        } else {
                            loge("没有拉取到穿山甲短视频广告,loaderId=$loaderId")
                        }
                    }

                    override fun onError(i: Int, s: String?) {
                        loge("拉取穿山甲短视频广告失败，loaderId=$loaderId,失败原因:$s,错误码:$i")
                        continuation.resume(emptyList())
                    }
                }
            )
        }

    override fun resultClass(): Class<TTNativeExpressAd>  = TTNativeExpressAd::class.java

    /**
     * Only loaderId is compared, so two loaders with the same loaderId but different codeId or
     * size are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseNativeCSJDrawLoader

        if (loaderId != other.loaderId) return false

        return true
    }

    override fun hashCode(): Int {
        return loaderId.hashCode()
    }


    override suspend fun loadable(store: AdStore, info: LoaderInfo): Boolean {
        if (!mEnable) return false
        // A preload passes only on the first request (requestCount 0). Otherwise, with the
        // defaults of 4 and 4: currentRetryCount 3, 3 ads stored under info.id and no request in
        // flight gives true. With 4 ads stored it gives false.
        return (info.isPreload && info.requestCount == 0)
                || (!info.isPreload
                && mRetryTime > info.currentRetryCount
                && mLimit>store.sizeOf(TTNativeExpressAd::class.java,info.id)
                //广告是否正在载入
                && !info.isRequest)
    }

    /**
     * The uniqueness of this id depends on the ad object's toString.
     */
    override fun toUniqueId(ad: TTNativeExpressAd): String {
        return ad.toString()
    }

    override fun destroy() {

    }


}
