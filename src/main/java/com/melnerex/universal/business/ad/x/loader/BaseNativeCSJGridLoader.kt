/*
 * Loads native express ads from the TTAdSdk library for a generic AdLoader framework. init starts
 * the SDK using the shared companion appId and appName, loadable decides whether a request may
 * run, and load suspends until the SDK listener reports a result, picking a different code id on
 * each call. Companion settings are shared by all instances, while each instance copies range,
 * retryTime and limit into its own fields when it is built.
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
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.launchMain
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.ShowSeqUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BaseNativeCSJGridLoader(private val loaderId: String,
                              private val codeIds: List<String>,
                              val width: Float,val height:Float
): AdLoader<TTNativeExpressAd> {

    companion object{
        /**
         * Shared by every instance and set as soon as SDK init has been queued, not when it
         * finishes.
         */
        private var hasInit = false
        var appId = ""
        var appName = ""
        var enable = true
        var range = 4
        var retryTime = 4
        var limit = 4
    }

    override fun id(): String {
        return loaderId
    }

    /**
     * False when any id or name is blank or codeIds is empty; loadable checks it first, which
     * keeps load away from codeIds[step % codeIds.size] on an empty list.
     */
    private val mEnable: Boolean
        get() = enable && appName.isNotBlank() && appId.isNotBlank() && loaderId.isNotBlank() && codeIds.size != 0

    /**
     * Starts at 1, so with three code ids the loads use index 1, then 2, then 0.
     */
    private var step = 1

    private val showSeqUtils = ShowSeqUtils()

    /**
     * Captured at construction, so later changes to the companion range do not reach this
     * instance.
     */
    var mRange = range

    var mRetryTime = retryTime

    var mLimit = limit

    override fun init(info: LoaderInfo) {
        // Returns early only when both the info and the shared flag report init; otherwise init is
        // queued again.
        if(info.hasInit&& hasInit){
            return
        }
        launchMain {
            TTAdSdk.init(ActivityStackManager.getApplicationContext(), TTAdConfig.Builder()
                .debug(true) //开启SDK调试日志
                .appId(appId)
                .appName(appName)
                .titleBarTheme(0)
                .allowShowPageWhenScreenLock(true)
                .directDownloadNetworkType(4, 5, 3)
                .build())
        }
        hasInit = true
    }

    override suspend fun load(info: LoaderInfo): List<TTNativeExpressAd> {
         // Each listener callback resumes the continuation, so the caller always gets a list and
         // never an exception from a failed request.
         return suspendCoroutine { continuation ->
            Log.loge("正在拉取穿山甲广告,loaderId=${loaderId}")
            val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(ActivityStackManager.getFirstActivity())
            // Requests mRange ads for the rotated code id, using the load sequence read from
            // showSeqUtils.
            ttAdNative.loadNativeExpressAd(AdSlot.Builder()
                .setCodeId(codeIds[step % codeIds.size]) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(mRange)
                .setAdloadSeq(showSeqUtils.loadShowSeq())
                .setPrimeRit(loaderId)
                .build(), object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    Log.loge("拉取穿山甲广告失败，loaderId=${loaderId},失败原因:${message},错误码:${code}")
                    continuation.resume(emptyList())
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {

                    if(ads!=null) {
                        continuation.resume(ads)
                    }else{
                        continuation.resume(emptyList<TTNativeExpressAd>())
                    }
                    if (ads != null && ads.isNotEmpty()) {
                        Log.loge("拉取到${ads.size}条穿山甲广告,loaderId=${loaderId}")
                    }else{
                        Log.loge("没有拉取到穿山甲广告,loaderId=${loaderId}")
                    }
                }
            })
            // Advances right after the request is sent rather than in the callback, then persists
            // the new step through showSeqUtils.
            step++
            showSeqUtils.writeToFile(step)
        }


    }

    override fun resultClass() = TTNativeExpressAd::class.java

    /**
     * Equality depends only on loaderId, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseNativeCSJGridLoader

        if (loaderId != other.loaderId) return false

        return true
    }

    override fun hashCode(): Int {
        return loaderId.hashCode()
    }

    override fun destroy() {

    }

    /**
     * Example: not a preload, mRetryTime 4, currentRetryCount 3, two stored ads for info.id,
     * mLimit 4 and no request in flight gives true. A preload with requestCount 1 gives false.
     */
    override suspend fun loadable(store: AdStore,info: LoaderInfo)
        = if(!mEnable){
        false
    }else if(info.isPreload && info.requestCount == 0){
        true
    }else if(
        !info.isPreload &&
        mRetryTime> info.currentRetryCount &&
        mLimit> store.sizeOf(TTNativeExpressAd::class.java, info.id) &&
        !info.isRequest
    ){
        true
    }else{
        false
    }

    override fun toUniqueId(ad: TTNativeExpressAd) = ad.toString()

}
