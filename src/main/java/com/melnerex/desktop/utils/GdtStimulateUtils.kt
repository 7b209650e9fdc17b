/*
 * Turns a GDT reward video ad into an RxJava Observable of integer progress codes. Subscribing
 * builds a listener, then creates and loads the ad. The listener maps each ad callback to a code:
 * 1 load, 2 cached, 3 show, 4 expose, 5 reward, 6 close, 7 click. The ad is stored in the shared
 * ad field so the cached callback can show it. The stream completes on close, and an ad error also
 * completes it rather than signalling onError. A local playing flag, cleared by reward, click,
 * error, close or video completion, stops the repeating hint toasts.
 */
package com.melnerex.desktop.utils

import android.content.Context
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.launchBackground
import com.melnerex.universal.extentions.suspendOnMain
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.delay

object GdtStimulateUtils {

    /**
     * Written by each new subscription and read by the cached callback to show the ad.
     */
    var ad: RewardVideoAD? = null

    /**
     * Nothing loads until the returned Observable is subscribed, and each subscription loads a new
     * ad.
     */
    fun playVideo(context: Context = ActivityStackManager.getApplicationContext()): Observable<Int> {
        val subscriber: ObservableOnSubscribe<Int> = RewardVideoSubscriber(context)
        return Observable.create(subscriber)
    }

    private class RewardVideoSubscriber(private val context: Context) : ObservableOnSubscribe<Int> {
        override fun subscribe(emitter: ObservableEmitter<Int>) {

            val gdtRewardVideoPlaceId = getString(R.string.gdt_incentive_video_codeid)
            var gdtRewardVideoListener: RewardVideoADListener? = null

            // Cleared once the video ends or is interacted with; stops the repeated install hint toasts.
            var playing = true


            gdtRewardVideoListener = object : RewardVideoADListener{

                override fun onADLoad() {
                    emitter.onNext(1)
                }

                // The ad is shown only once its video is cached, so the cached code 2 always comes
                // before show 3 and expose 4.
                override fun onVideoCached() {
                    emitter.onNext(2)
                    ad?.showAD()


                    // The !! throws if the global setting is not loaded yet; the toasts run only
                    // when the setting enables them.
                    val  dto = UserManager.instance.getAppGlobalSetting()!!
                    if(dto.entryControlItemSetting.incentiveVideoToastEnable){
                        toast("视频播放期间无法退出，请耐心等待", 1)

                        launchBackground {
                            suspendOnMain {
                                // At most 14 hints, one every 3.5 s (about 49 s in all), ending at
                                // the first tick after playing turns false.
                                for (i in 0..13) {
                                    delay(3500)
                                    if (playing) {
                                        com.melnerex.universal.extentions.toast("下载安装即可获得奖励", 1)
                                    } else {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }



                override fun onADShow() {
                    emitter.onNext(3)

                }

                override fun onADExpose() {
                    emitter.onNext(4)

                }

                override fun onReward(data: Map<String?, Any?>?) {
                    playing = false
                    emitter.onNext(5)
                }

                override fun onError(p0: AdError?) {
                    playing = false
                    emitter.onComplete()
                }

                override fun onADClose() {
                    playing = false
                    emitter.onNext(6)
                    emitter.onComplete()
                }

                override fun onADClick() {
                    playing = false
                    emitter.onNext(7)
                }

                override fun onVideoComplete() {
                    playing = false

                }
            }


            // The listener must be built first because it is passed to the constructor; from
            // loadAD on, the flow is driven by the callbacks.
            ad = com.qq.e.ads.rewardvideo.RewardVideoAD(context, gdtRewardVideoPlaceId, gdtRewardVideoListener, true)
            ad?.loadAD()
        }

    }
}
