/*
 * Loads and plays rewarded video ads from one of two ad SDKs and turns their callbacks into a
 * stream of integer event codes. playVideoObservable2 picks the Kj SDK or the TTAdNative SDK from
 * the global settings. Each SDK's listeners emit 1 when a video is cached, 2 when playback ends, 3
 * on download, 4 on install, 5 on a verified reward and 6 on close. The code -1 means the Kj load
 * failed or no event arrived within 300 seconds. showRewardDialog and playRewardVideo subscribe on
 * the main thread, collect these flags and report them through a callback when code 6 arrives. The
 * singleton holds the loaded ads and ready flags as shared state, so showRewardVideo can show an
 * ad only after a cached event has set them.
 */
package com.melnerex.desktop.utils

import android.widget.Toast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kaijia.adsdk.Interface.RewardVideoADListener
import com.kaijia.adsdk.Tools.KjRewardVideoAD
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.launchBackground
import com.melnerex.universal.extentions.observeMain
import com.melnerex.universal.extentions.screenHeight
import com.melnerex.universal.extentions.screenWidth
import com.melnerex.universal.extentions.suspendOnMain
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.abase.util.AbViewUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

object VideoAdHelper {
    /**
     * Converted once, on first use, against whatever activity is on top at that moment; later
     * screen changes are not seen. The dp pair is the accepted express view size in buildAdSlot.
     */
    private val screenWidthDp by lazy {
        AbViewUtil.px2dp(ActivityStackManager.getTopActivity(),screenWidth)
    }
    private val screenHeightDp by lazy {
        AbViewUtil.px2dp(ActivityStackManager.getTopActivity(),screenHeight)
    }
    private val screenWidthPx by lazy {
        screenWidth
    }
    private val screenHeightPx by lazy {
        screenHeight
    }

    // 奖励视频ID
    private var codeId = getString(R.string.csj_reward_video_codeid)

    // 横竖屏参数,HORIZONTAL表示是横屏 VERTICAL表示是竖屏
    private var orientation = TTAdConstant.VERTICAL

    /**
     * Set by the TTAdNative load callback and shown by showRewardVideo or by playRewardVideo on
     * code 1; a later load replaces it.
     */
    var rewardVideoAd : TTRewardVideoAd?=null
    var kjRewardVideoAd : KjRewardVideoAD?=null

    private var ttAdNative : TTAdNative?=null

    /**
     * Both flags are cleared by playVideoObservable2 and set only by a cached callback, which lets
     * showRewardVideo pick the ad that is actually ready.
     */
    private var ttVideoReady = false;
    private var kjVideoReady = false;

    /**
     * Tracks whether the current ad's app download is in progress; the download listener sets it
     * and onIdle clears it.
     */
    private var downloadActive = false


    /**
     * The ad native is built once here if the ad manager already exists, so isAdAvailable can
     * report true before any load; createCsjVideoObservable rebuilds it on each subscription
     * anyway.
     */
    init {
        if(ttAdNative == null){
            ttAdNative = AdControl.adManager?.createAdNative(ActivityStackManager.getApplicationContext())
        }
    }

    /**
     * True only when all three hold, e.g. a user id of 0 makes it false even if ads are enabled.
     */
    fun isAdAvailable():Boolean{
        //广告已启用、用户id不为0且ttAdNative已创建时才可用
        return AdControl.isEnabled && UserManager.instance.userId !=0L && ttAdNative!=null
    }

    /**
     * The Kj ad is checked first, so when both are ready the Kj one plays. If neither flag is set,
     * the call does nothing.
     */
    fun showRewardVideo(){
        if(kjVideoReady && kjRewardVideoAd != null){
            kjRewardVideoAd!!.show();
            return
        }
        if(ttVideoReady && rewardVideoAd !=null){
            rewardVideoAd!!.showRewardVideoAd(ActivityStackManager.getTopActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "");
            return
        }
    }

    /**
     * Shows a waiting dialog and drives one play attempt. Code 1 closes the dialog and plays the
     * ready ad. Code -1 falls back to playRewardVideo, which loads a TTAdNative ad and closes the
     * dialog once its callback fires. Code 6 reports the collected flags, and codes 2 and 5 run
     * the optional hooks. Any code not listed disposes the stream and closes the dialog.
     */
    fun showRewardDialog(isDownload : Boolean = true, toastMsg : String = "", callbackPlayVideo : () -> Unit = {}, callbackOnlyPlay : () -> Unit = {}, callback:(isRewarded:Boolean, isDownloaded : Boolean, isInstalled : Boolean)->Unit){
        val dialog = RewardDialogs.instance.createWaitingDialog()
        dialog.show()
        // The timeout is reset by each item, so 300 seconds of silence from the SDK replaces the
        // stream with a single -1, which then takes the fallback path.
        playVideoObservable2(isDownload,toastMsg).timeout(300,TimeUnit.SECONDS, Observable.just(-1)).observeMain().subscribe(
            object : Observer<Int> {
                private var disposable: Disposable? = null
                private var settled = false
                private var rewarded = false
                private var downloaded = false
                private var installed = false
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(value: Int) {
                    // settled marks that the dialog is handled elsewhere. It stops onComplete from
                    // showing the failure toast, e.g. when a Kj failure has emitted -1 and then
                    // completed.
                    if(value == -1 || value == 1 || value == 6) settled = true
                    when(value){
                        -1 -> playRewardVideo(isDownload,toastMsg){ isRewarded, isDownloaded, isInstalled ->
                                callback(isRewarded, isDownloaded, isInstalled)
                                dialog.cancel()
                            }
                        1 -> {
                            dialog.cancel()
                            showRewardVideo()
                        }
                        2 -> callbackOnlyPlay()
                        3 -> {downloaded = true}
                        4 -> {installed = true}
                        5 -> {
                            rewarded = true
                            callbackPlayVideo()
                        }
                        6 -> {
                            callback(rewarded, downloaded, installed)
                        }
                        else ->{disposable?.dispose();dialog.cancel()}
                    }
                }
                // Reached without settling when the stream ends with no ready, fallback or close
                // code, for example when TTAdNative reports a load error and completes without
                // emitting anything.
                override fun onComplete() {
                    disposable?.dispose()
                    if(!settled){
                        dialog.cancel()
                        toast("激励视频播放失败，请稍后重试！")
                    }
                }
                override fun onError(e: Throwable) {
                    dialog.cancel()
                    toast("激励视频播放失败，请稍后重试！")
                    Log.loge(e)
                }
            }
        );
    }

    /**
     * Loads a TTAdNative ad directly and shows it as soon as it is cached. The callback runs only
     * when code 6 (ad closed) arrives and carries the flags gathered from codes 3, 4 and 5. Code 2
     * is accepted without any action.
     */
    fun playRewardVideo(isDownload : Boolean = true, toastMsg : String = "", callback:(isRewarded:Boolean, isDownloaded : Boolean, isInstalled : Boolean)->Unit){
        val observerable= createCsjVideoObservable(isDownload,toastMsg)
        observerable.timeout(300,TimeUnit.SECONDS, Observable.just(-1)).observeMain().subscribe(
            object : Observer<Int> {
                private var disposable: Disposable? = null
                private var rewarded = false
                private var downloaded = false
                private var installed = false
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(value: Int) {
                    when(value){
                        1 -> {
                            // Uses the non-null assertion because code 1 is emitted only after the
                            // load callback has stored the ad.
                            rewardVideoAd!!.showRewardVideoAd(ActivityStackManager.getTopActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "")
                        }
                        2 -> {

                        }
                        3 -> {downloaded = true}
                        4 -> {installed = true}
                        5 -> {rewarded = true}
                        6 -> {callback(rewarded, downloaded, installed)}
                        else ->{disposable?.dispose()}
                    }
                }
                override fun onComplete() {
                    disposable?.dispose()
                }

                override fun onError(e: Throwable) {
                    Log.loge(e)
                    toast("激励视频播放失败，请稍后重试！")
                    disposable?.dispose()
                }
            }
        )
    }

    /**
     * Clears both ready flags before a new load, so an ad that was cached earlier is not shown by
     * mistake. The appGlobalSetting assertion throws if the settings have not been loaded. The Kj
     * stream is built with its default arguments, so that path shows the default toast text.
     */
    fun playVideoObservable2(isDownload : Boolean = true, toastMsg : String = ""): Observable<Int> {
        ttVideoReady = false;
        kjVideoReady = false;
        var t = UserManager.instance.appGlobalSetting!!
        if(t.entryControlItemSetting.kaijiaEnable){
            return createKjVideoObservable()
        }
        return createCsjVideoObservable(isDownload,toastMsg)
    }

    /**
     * The reward name and amount sent with the request are fixed, and the user id is sent as its
     * decimal string.
     */
    private fun buildAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(500)   //奖励的数量
            .setExpressViewAcceptedSize(screenWidthDp, screenHeightDp)
            .setUserID(UserManager.instance.userId.toString())

            .setMediaExtra("media_extra")
            .setOrientation(orientation)
            .build()

    }

    /**
     * The returned listener stores the loaded ad and attaches the play and download listeners to
     * it. Load errors and finished caching both go through onCachedCallback, with false or true.
     */
    private fun createRewardVideoListener(onCachedCallback : (Boolean) -> Unit, onPlayCompleteCallback : (Boolean) -> Unit, onAdCloseCallback: (Boolean) -> Unit, onRewardVerifyCallback : (Boolean) -> Unit, onDownloadFinishedCallback: (Boolean) -> Unit, onInstalledCallback: (Boolean) -> Unit, isDownload:Boolean, toastMsg: String): TTAdNative.RewardVideoAdListener?{
        var listener = object : TTAdNative.RewardVideoAdListener {
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd ) {
                rewardVideoAd = ad;
                rewardVideoAd!!.setRewardAdInteractionListener(createInteractionListener(onPlayCompleteCallback, onAdCloseCallback, onRewardVerifyCallback,isDownload,toastMsg))
                rewardVideoAd!!.setDownloadListener(createDownloadListener(onDownloadFinishedCallback, onInstalledCallback))
            }
            override fun onError(code: Int, message: String ) {
                onCachedCallback(false)
            }
            // 视频素材缓存完成
            override fun onRewardVideoCached() {
                onCachedCallback(true)
            }
        }
        return listener;
    }

    /**
     * Paused and failed downloads produce no event. Only a finished download or an install calls
     * back, always with true.
     */
    private fun createDownloadListener(downloadFinishedCallback: (Boolean) -> Unit, installedCallback: (Boolean) -> Unit): TTAppDownloadListener? {
        var listener = object : TTAppDownloadListener {
            override fun onIdle() {
                downloadActive=false
            }

            override fun onDownloadActive(receivedBytes: Long, totalBytes: Long, fileName: String, appName: String) {
                if (!downloadActive) {
                    downloadActive = true
                }
            }

            override fun onDownloadPaused(receivedBytes: Long, totalBytes: Long, fileName: String, appName: String) {

            }

            override fun onDownloadFailed(receivedBytes: Long, totalBytes: Long, fileName: String, appName: String) {

            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                downloadFinishedCallback(true)
            }

            override fun onInstalled(fileName: String, appName: String) {
                installedCallback(true)
            }

        }
        return listener
    }

    /**
     * isActive belongs to each listener. Any terminal or click callback clears it, which stops the
     * reminder loop started in onAdShow.
     */
    private fun createInteractionListener(playCompleteCallback: (Boolean) -> Unit, adCloseCallback: (Boolean) -> Unit, rewardVerifyCallback: (Boolean) -> Unit,isDownload: Boolean, toastMsg: String): TTRewardVideoAd.RewardAdInteractionListener?{
        val listener = object : TTRewardVideoAd.RewardAdInteractionListener {
            private var isActive = true
            override fun onAdShow() {
                var t = UserManager.instance.appGlobalSetting!!
                if(t.entryControlItemSetting.incentiveVideoToastEnable){
                    if(toastMsg.isNotEmpty()){
                        toast(toastMsg,Toast.LENGTH_LONG)
                    }else{
                        toast("视频播放期间无法退出，请耐心等待",Toast.LENGTH_LONG)
                    }
                    // The loop waits 3.5 s before each reminder and stops when isActive turns
                    // false, or after the 11th toast, since the break happens once ++reminderCount
                    // reaches 11. That gives at most about 38.5 s of reminders.
                    launchBackground {
                        suspendOnMain {
                            var reminderCount = 0
                            delay(3500)
                            while (true) {
                                if (!isActive) {
                                    break
                                }
                                if(isDownload){
                                    toast("下载安装即可获得奖励",Toast.LENGTH_LONG)
                                }else{
                                    toast("下载安装即可获得奖励",Toast.LENGTH_LONG)
                                }
                                if (++reminderCount > 10) {
                                    break
                                }
                                delay(3500)
                            }
                        }
                    }
                }
            }

            override fun onAdVideoBarClick() {
                isActive=false
            }

            override fun onAdClose() {
                isActive = false
                adCloseCallback(true)
            }

            // A finished video and a skipped video both report true and emit 2. A video error
            // reports false, which completes the stream instead.
            override fun onVideoComplete() {
                isActive=false
                playCompleteCallback(true)
            }

            override fun onVideoError() {
                isActive=false;
                playCompleteCallback(false)
                toast("您的请求过于频繁！视频播放失败~")
            }

            // The verify flag is passed straight through, but the observable emits 5 only when it
            // is true.
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                isActive=false;
                rewardVerifyCallback(rewardVerify)
            }

            override fun onSkippedVideo() {
                isActive=false;
                playCompleteCallback(true)
            }
        }
        return listener
    }
    /**
     * The stream is cold: each subscription creates a new ad native and starts its own load, so
     * subscribing twice loads two ads.
     */
    private fun createCsjVideoObservable(isDownload: Boolean, toastMsg: String):Observable<Int>{
        return Observable.create(object : ObservableOnSubscribe<Int>{
            override fun subscribe(emitter: ObservableEmitter<Int>) {
                ttAdNative = AdControl.adManager?.createAdNative(ActivityStackManager.getApplicationContext())
                ttAdNative?.loadRewardVideoAd(buildAdSlot(), createRewardVideoListener({ cachedState: Boolean ->
                    Log.loge("视频已缓存起:$cachedState")
                    if(cachedState) {
                        ttVideoReady=true
                        emitter.onNext(1)
                    } else {
                        emitter.onComplete()
                    }
                },
                    {isPlayComplete : Boolean ->
                        Log.loge("是否播放完成了视频:$isPlayComplete")
                        if(isPlayComplete){
                            emitter.onNext(2)
                        }else{
                            emitter.onComplete()
                        }
                    },
                    { isAdClose : Boolean ->
                        Log.loge("整个广告已点击关闭:$isAdClose")
                        // A close always emits 6 and then completes, so subscribers get the final
                        // flags before onComplete.
                        emitter.onNext(6)
                        emitter.onComplete()
                    },
                    {
                        Log.loge("确认广告回调:$it")
                        if(it){
                            emitter.onNext(5)
                        }
                    },
                    {
                        Log.loge("是否下载成功:$it")
                        // Emits 3 and 4 regardless of the Boolean passed in, which the download
                        // listener always sets to true anyway.
                        emitter.onNext(3)
                    },{
                        Log.loge("是否安装成功:$it")
                        emitter.onNext(4)
                    },isDownload, toastMsg))
            }
        })
    }

    /**
     * Constructs and loads a new Kj ad on every subscription, storing it in kjRewardVideoAd so
     * that showRewardVideo can show it once code 1 has arrived.
     */
    private fun createKjVideoObservable(isDownload: Boolean = true, toastMsg: String = ""): Observable<Int> {
        return Observable.create(object : ObservableOnSubscribe<Int>{
            override fun subscribe(emitter: ObservableEmitter<Int>) {
                kjRewardVideoAd = KjRewardVideoAD(ActivityStackManager.getTopActivity() , getString(R.string.kj_reward_video_codeid), object : RewardVideoADListener {
                    private var isActive = true;

                    override fun videoAdClose() {
                        isActive=false;
                        Log.loge("kj-videoAdClose")
                        emitter.onNext(6)
                        emitter.onComplete()
                    }
                    override fun videoLoadSuccess() {
                        Log.loge("kj-videoLoadSuccess")
                    }

                    override fun videoPlayComplete() {
                        Log.loge("kj-videoPlayComplete")
                        emitter.onNext(2)
                    }
                    override fun videoRewardVerify() {
                        Log.loge("kj-videoRewardVerify")
                        emitter.onNext(5)
                    }
                    // A click is counted as both downloaded and installed, so the final callback
                    // reports true for both after a click.
                    override fun videoADClick() {
                        Log.loge("kj-videoADClick")
                        isActive=false;
                        emitter.onNext(3)
                        emitter.onNext(4)
                    }
                    override fun videoADShow() {
                        Log.loge("kj-videoADShow")
                        var t = UserManager.instance.appGlobalSetting!!
                        if(t.entryControlItemSetting.incentiveVideoToastEnable){
                            if(toastMsg.isNotEmpty()){
                                toast(toastMsg,Toast.LENGTH_LONG)
                            }else{
                                toast("视频播放期间无法退出，请耐心等待",Toast.LENGTH_LONG)
                            }
                            launchBackground {
                                suspendOnMain {
                                    var reminderCount = 0
                                    delay(3500)
                                    while (true) {
                                        if (!isActive) {
                                            break
                                        }
                                        if(isDownload){
                                            toast("下载安装即可获得奖励",Toast.LENGTH_LONG)
                                        }else{
                                            toast("下载安装即可获得奖励",Toast.LENGTH_LONG)
                                        }
                                        if (++reminderCount > 10) {
                                            break
                                        }
                                        delay(3500)
                                    }
                                }
                            }
                        }
                    }
                    // This is the only place that sets kjVideoReady, which is what showRewardVideo
                    // checks before showing the Kj ad.
                    override fun videoCached() {
                        Log.loge("kj-videoCached")
                        kjVideoReady=true
                        //通知订阅方视频已缓存，可以播放
                        emitter.onNext(1)
                    }

                    // Emits -1 before completing, which makes showRewardDialog fall back to a
                    // TTAdNative load rather than showing the failure toast.
                    override fun videoAdFailed(message: String?) {
                        isActive=false;
                        emitter.onNext(-1)
                        emitter.onComplete()
                        Log.loge("kj-videoAdFailed:$message")
                    }
                },true)
                kjRewardVideoAd!!.load()
            }
        })
    }

}
