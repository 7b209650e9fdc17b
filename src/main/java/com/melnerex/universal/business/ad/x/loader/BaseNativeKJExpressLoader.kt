/*
 * Supplies template ads of type ModelAdResponse from KaijiaNativeModelAd to the ad core through
 * the AdLoader contract. The companion holds shared defaults, which are copied into per-instance
 * fields when each loader is built. init builds the DrawSlot that load later hands to the SDK, so
 * init has to run on this instance before load. load wraps the SDK listener in a suspending call
 * that yields the ads or an empty list. codeIdDes appears only in log messages, and equality
 * depends on loaderId alone.
 */
package com.melnerex.universal.business.ad.x.loader

import android.view.View
import android.view.ViewGroup
import com.kaijia.adsdk.Interface.NativeModelListener
import com.kaijia.adsdk.Tools.KaijiaNativeModelAd
import com.kaijia.adsdk.bean.DrawSlot
import com.kaijia.adsdk.bean.ModelAdResponse
import com.kaijia.adsdk.global.KJADSize
import app.cache.Md5Util
import com.melnerex.universal.business.ad.x.core.AdLoader
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.LoaderInfo
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.manager.ActivityStackManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BaseNativeKJExpressLoader(
    private val loaderId: String,
    private val codeId: String,
    private val codeIdDes: String,
    val width: Float,
    val height: Float
) : AdLoader<ModelAdResponse> {

    companion object {

        /**
         * Shared across instances; drawSlot is built per instance, so an instance whose init
         * returns early keeps a null drawSlot.
         */
        private var hasInit = false

        var enable: Boolean = true

        var range: Int = 4

        var retryTime: Int = 4

        var limit: Int = 4

    }

    /**
     * Uses id as both loaderId and codeId; codeIdDes is still required.
     */
    constructor (id: String, codeIdDes: String, width: Float, height: Float) :
            this(id, id, codeIdDes, width, height)

    var mRange: Int = range

    var mRetryTime: Int = retryTime

    var mLimit: Int = limit

    /**
     * Built only in init, with mRange ads and a match-parent width, wrap-content height size.
     */
    private var drawSlot: DrawSlot? = null

    /**
     * loader是否可用，以及是否需要拉取数据缓存。
     *
     * @param store 广告仓库
     */
    override suspend fun loadable(store: AdStore, info: LoaderInfo): Boolean {
        if (!mEnable) return false
        // Same rule as the CSJ loader: a preload passes only when requestCount is 0; otherwise
        // retries, stored count and in-flight state must all allow it.
        return if (info.isPreload && info.requestCount == 0) true
        else if (!info.isPreload && mRetryTime > info.currentRetryCount && mLimit > store.sizeOf(
                ModelAdResponse::class.java, info.id
            ) && !info.isRequest
        ) true
        else false
    }

    private val mEnable: Boolean
        get() {
            // Needs no app credentials, unlike the CSJ loader.
            return enable && loaderId.isNotBlank() && codeId.isNotBlank()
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
    override fun resultClass(): Class<ModelAdResponse> {
        return ModelAdResponse::class.java
    }

    /**
     * 初始化广告
     */
    override fun init(info: LoaderInfo) {
        // Skips only when both the shared flag and info.hasInit are true.
        if (info.hasInit && hasInit) return
        // mRange is read at this point, so changing it after init does not change the ad count.
        drawSlot = DrawSlot.Builder().setAdZoneId(codeId)
            .setAdNum(mRange)
            .setKjadSize(KJADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            .build()
        hasInit = true
    }

    override fun destroy() {
    }

    /**
     * 广告获取
     */
    override suspend fun load(info: LoaderInfo): List<ModelAdResponse> {
        Log.loge("正在拉取铠甲广告,des=$codeIdDes loaderId=$loaderId")
        // The callbacks resume the coroutine once per request; topActivity serves as the SDK
        // context.
        return suspendCoroutine { continuation ->
            val kaijiaNativeModelAd =
                KaijiaNativeModelAd(ActivityStackManager.topActivity, drawSlot, object :
                    NativeModelListener {
                    override fun reqSuccess(ads: MutableList<ModelAdResponse>?) {
                        if (ads != null) {
                            // Resumes before logging, and a null list becomes an empty one.
                            continuation.resume(ads)
                        } else {
                            continuation.resume(emptyList())
                        }
                        if (ads != null && ads.isNotEmpty()) {
                            Log.loge("拉取到${ads.size}条铠甲广告,des=$codeIdDes loaderId=$loaderId")
                        } else {
                            Log.loge("没有拉取到铠甲广告,des=$codeIdDes loaderId=$loaderId")
                        }
                    }

                    override fun reqError(message: String?) {
                        Log.loge("拉取铠甲广告失败，loaderId=$loaderId,des=$codeIdDes 失败原因:$message")
                        // Errors surface as an empty list, the same as getting no ads.
                        continuation.resume(emptyList())
                    }


                    // Show, click and close events are ignored here.
                    override fun onAdShow(view: View?) {
                        return
                    }

                    override fun onAdClick(view: View?) {
                        return
                    }

                    override fun onAdClose(view: View?) {
                        return
                    }
                })
            // The listener fires only after this call.
            kaijiaNativeModelAd.requestAd()
        }
    }

    /**
     * 广告唯一标示，可以用内容的hash值
     */
    override fun toUniqueId(ad: ModelAdResponse): String {
        // The id comes only from the view id, so ads whose views share an id, such as View.NO_ID,
        // map to one unique id.
        return Md5Util.md5Hex("kj${ad.view.id}")
    }

    /**
     * 如果一个广告类型有多个频道被请求使用，可以用loaderId区分
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseNativeKJExpressLoader

        if (loaderId != other.loaderId) return false

        return true
    }

    /**
     * Matches equals by hashing loaderId only.
     */
    override fun hashCode(): Int {
        return loaderId.hashCode()
    }
}
