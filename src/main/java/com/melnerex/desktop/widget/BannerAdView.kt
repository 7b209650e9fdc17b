/*
 * Shows an ad banner for one ad position inside a container supplied by the caller, sized at
 * construction to the given dp width and height. loadH5Ads asks UserManager for that position's
 * ads. On a non-empty successful reply it either wraps the entries in BannerData and hands them to
 * a rotating image Banner drawn by BannerImageLoader, or, when the marker entry is present,
 * switches to loadKjBanner or loadCsjBanner according to the global kaijiaEnable flag. Each path
 * puts its view into the container and makes the container visible only once content arrives. The
 * started flag means pauseBanner and resumeBanner do nothing until showBanner has built the image
 * Banner.
 */
package com.melnerex.desktop.widget

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kaijia.adsdk.Interface.BannerAdListener
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdReq
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.UrlRouter
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.glideRoundTransformOptions
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.net.Downloader
import java.util.Collections

/**
 * activity is used only to build the image Banner; both SDK loaders take the top activity from
 * ActivityStackManager instead.
 */
class BannerAdView(
    private val activity: Activity,
    private val container: ViewGroup,
    private val position: AdveringSpaceName,
    private val heightDp: Float,
    private val widthDp: Float) {

    /**
     * Only showBanner sets this, and nothing here clears it. A second showBanner call on the same
     * instance therefore does nothing, and pause and resume keep acting on the first Banner.
     */
    private var started= false
    /**
     * This is a Collections.synchronizedList. It is filled in the fetchH5AdV2 callback and cleared
     * by hideAfterDelay, and showBanner passes this same list object to the Banner.
     */
    private var bannerList= Collections.synchronizedList(mutableListOf<BannerData<Any>>())
    private var banner: Banner?= null

    /**
     * The container must already have layoutParams, for example from inflation, or the width
     * assignment throws. With widthDp 300 and heightDp 60 the container becomes dp2px(300) by
     * dp2px(60) pixels, and reassigning layoutParams makes it lay out again.
     */
    init {
        container.apply {
            val params=this.layoutParams
            params.width= dp2px(widthDp)
            params.height= dp2px(heightDp)
            layoutParams =params
        }
    }

    /**
     * Before showBanner has run, and on both SDK paths, started is false, so this call has no
     * effect.
     */
    fun pauseBanner(){
        if(started) {
            banner?.stopAutoPlay()
        }
    }

    /**
     * This is the counterpart of pauseBanner and is guarded by the same started flag.
     */
    fun resumeBanner(){
        if(started){
            banner?.startAutoPlay()
        }
    }

    /**
     * The list is cleared and the express ad released at once, but the container only hides 500 ms
     * later.
     */
    fun hideAfterDelay(){
        bannerList.clear()
        nativeAd?.destroy()
        postDelayed(500L) {
            container.visibility=View.GONE
        }
    }

    /**
     * The result arrives asynchronously in the fetchH5AdV2 callback. A null, failed or empty reply
     * leaves the container untouched.
     */
    fun loadH5Ads() {
        UserManager.instance.fetchH5AdV2(GetH5AdReq(position)){ rsp->
            if(rsp?.isSuccess == true){
                rsp.busParam?.takeIf { l-> l.isNotEmpty() }?.let { l->
                    // 标题和公司均为“穿山甲Banner模板”的条目表示改用三方SDK的Banner
                    val theBanner= l.firstOrNull { b -> b.adTitle == "穿山甲Banner模板" && b.adCompany == "穿山甲Banner模板" }
                    if(theBanner!=null){
                        //未开启kaijia广告时，使用穿山甲
                        val appGlobalSetting= UserManager.instance.appGlobalSetting!!
                        if(appGlobalSetting.entryControlItemSetting.kaijiaEnable){
                            loadKjBanner()
                        }
                        else{
                            loadCsjBanner()
                        }
                    }
                    else{
                        // Each ad is wrapped and inserted at idx, which counts up from 0, so the
                        // reply's order is kept ahead of anything already in bannerList. A reply
                        // [A, B] on an empty list gives [A, B].
                        var idx=0
                        for(d in l){
                            val bannerData= BannerData<Any>()
                            bannerData.data=d
                            bannerList.add(idx,bannerData)
                            idx++
                        }
                        // showBanner acts only on its first call. A later successful reply still
                        // adds entries to bannerList but builds no new Banner.
                        showBanner(bannerList)
                    }
                }
            }
        }
    }

    /**
     * Holds the most recent express ad, which is destroyed when a newer one loads and in
     * hideAfterDelay.
     */
    private var nativeAd: TTNativeExpressAd?= null
    private var lastLoadTime=0L
    private var hasDownload=false
    /**
     * The interaction listener is always attached. The early return means the download listener is
     * added only when the ad's interaction type is INTERACTION_TYPE_DOWNLOAD.
     */
    private fun bindExpressAdListeners(ad: TTNativeExpressAd){
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener{
            override fun onAdClicked(view: View, type: Int) {
                //广告的点击回调
            }

            override fun onAdShow(view: View, type: Int) {
                //广告show的回调

            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                //广告渲染失败的回调

            }

            // Only a successful render changes the container, replacing whatever it held with the
            // ad view. A failed render leaves the container as it was, which may still be hidden.
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                //广告渲染成功的回调
                container.removeAllViews()
                container.addView(view)
                container.visibility= View.VISIBLE
            }
        })
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
        ad.setDownloadListener(object : TTAppDownloadListener{
            // This is the only download callback that does anything, and all it does is set
            // hasDownload.
            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                if (!hasDownload) {
                    hasDownload=true
                }
            }

            override fun onIdle() {

            }

            override fun onInstalled(fileName: String, appName: String) {

            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {

            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {

            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {

            }
        })
    }

    /**
     * Any position other than the three listed falls back to the Mine page code id. The request
     * asks for up to three ads at the container's dp size.
     */
    fun loadCsjBanner(){
        val codeId=when(position){
            AdveringSpaceName.WithdrawDetailPageBanner-> getString(R.string.csj_withdraw_banner_codeid)
            AdveringSpaceName.ClassifyDynamicPageBanner-> getString(R.string.csj_classify_banner_codeid)
            AdveringSpaceName.MinePageBanner-> getString(R.string.csj_mine_banner_codeid)
            else-> getString(R.string.csj_mine_banner_codeid)
        }

        // The express view size takes the same dp values that init converted for the container.
        val adSlot=
            AdSlot.Builder()
                .setCodeId(codeId)
                .setNativeAdType(1)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(widthDp,heightDp)
                //设置一次拉取的广告数量
                .setAdCount(3).build()

        // AdControl.adManager must be set before this call, otherwise the !! throws.
        val adManager = AdControl.adManager!!

        adManager.createAdNative(ActivityStackManager.getTopActivity()).loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener{
            override fun onError(code: Int, msg: String?) {
                loge("code:$code desc:$msg")
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // Only the first returned ad is used. The previous ad is destroyed before the new
                // one replaces it, and listeners are bound before render() so that onRenderSuccess
                // can place the view.
                if(!ads.isNullOrEmpty()){
                    val ad=ads[0]
                    nativeAd?.destroy()
                    nativeAd=ad
                    ad.setSlideIntervalTime(300)
                    bindExpressAdListeners(ad)
                    lastLoadTime=System.currentTimeMillis()
                    ad.render()
                }
            }
        })
    }

    /**
     * The request uses one fixed code id whatever the position, and the view is delivered through
     * the AdView callback.
     */
    fun loadKjBanner(){
        com.kaijia.adsdk.Tools.Banner(ActivityStackManager.getTopActivity(), getString(R.string.kj_banner_codeid), object : BannerAdListener {
            override fun AdView(view: View?) {
                // The container height becomes WRAP_CONTENT so that the delivered view sets the
                // height, which replaces the dp height from init; the width set in init stays.
                container.layoutParams =container.layoutParams.apply { height= ViewGroup.LayoutParams.WRAP_CONTENT }
                container.removeAllViews()
                container.addView(view)
                container.visibility =View.VISIBLE
            }

            override fun onAdClose() {

            }

            // A failure is only logged, and the container keeps its earlier state.
            override fun onFailed(msg: String?) {
                loge("kj-onFailed:$msg")
            }

            override fun onAdShow() {

            }

            override fun onAdClick() {

            }

            override fun onAdReady() {

            }
        })

    }

    /**
     * This is a generic holder for items in the Banner list. BannerImageLoader draws an item only
     * when its data is a GetH5AdRsp.
     */
    class BannerData<DataType>{
        var data: DataType?= null
    }

    /**
     * The target is adUrl for ProupH5, linkUrl for Native, and nothing for any other category. A
     * non-empty URL ending in .apk is downloaded, and any other URL is routed with the ad title.
     * If the item is not a GetH5AdRsp the cast throws, and the exception is only logged.
     */
    private class BannerClickListener(private val item: Any): View.OnClickListener{
        override fun onClick(v: View?) {
            loge("image_click")
            try {
                var jumpUrl:String?= null
                val item=item as GetH5AdRsp
                if(item.linkCategory== PopupWindowType.ProupH5){
                    jumpUrl=item.adUrl
                } else if(item.linkCategory== PopupWindowType.Native){
                    jumpUrl=item.linkUrl
                }
                if(jumpUrl!=null && jumpUrl.isNotEmpty()){
                    if(jumpUrl.endsWith(".apk")){
                        Downloader.instance.downloadApk(jumpUrl)
                    } else {
                        UrlRouter.route(jumpUrl, item.adTitle)
                    }
                }
            } catch (e: Exception){
                loge(e)
            }
        }
    }

    /**
     * Each Banner page comes from createImageView as an empty full-size RelativeLayout, which
     * displayImage then fills.
     */
    class BannerImageLoader(view: BannerAdView): ImageLoaderInterface<RelativeLayout>{
        private val adView: BannerAdView = view

        override fun displayImage(context: Context?, o: Any?, layout: RelativeLayout?) {
            try {
                // The cast throws for anything that is not a BannerData, and the catch only logs
                // it, so that page stays empty.
                o as BannerData<*>
                when(val item=o.data){
                    is GetH5AdRsp->{
                        val image=ImageView(context)
                        // -1 is MATCH_PARENT, so the image fills the page in both directions.
                        image.layoutParams=LinearLayout.LayoutParams(-1,-1)
                        // Glide loads imageUrl asynchronously with rounded-corner options applied.
                        // context and layout are both asserted non-null.
                        Glide.with(context!!).load(item.imageUrl).apply(glideRoundTransformOptions).into(image)
                        image.setOnClickListener(BannerClickListener(item))
                        layout!!.addView(image)
                    }
                    else ->{}
                }
            } catch (e: Exception){
                loge(e)
            }
        }

        override fun createImageView(context: Context?): RelativeLayout? {
            try{
                val frm=RelativeLayout(context)
                val params=LinearLayout.LayoutParams(-1,-1)
                params.gravity=Gravity.CENTER
                frm.layoutParams=params
                frm.visibility=View.VISIBLE
                return frm
            }catch (e: Exception){
                loge(e)
            }
            return null
        }
    }

    /**
     * The Banner is built only on the first call with a non-empty list; it autoplays with 2600 ms
     * between slides and replaces the container's contents. An empty list, or any later call, does
     * nothing.
     */
    fun showBanner(list: MutableList<BannerData<Any>>){
        if(list.isNotEmpty()){
            if(!started){
                started=true
                banner= Banner(activity)
                banner!!.setImageLoader(BannerImageLoader(this))
                banner!!.setDelayTime(2600)
                banner!!.isAutoPlay(true)
                container.removeAllViews()
                container.addView(banner)
                // The data is handed over 10 ms after the Banner joins the container, and the
                // container becomes visible at that same moment.
                postDelayed(10L) {
                    banner?.update(list)
                    container.visibility= View.VISIBLE
                }
            }
        }
    }
}
