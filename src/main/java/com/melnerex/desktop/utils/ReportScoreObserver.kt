/*
 * Turns integer event codes from an Rx stream into reward-video state and reports it to parent.
 * Codes 5 and 7 set flags, 6 forwards them, and 1 to 4 are ignored. Any other code, completion or
 * error closes the dialog; only unknown codes and completion also dispose the stored subscription.
 * onSubscribe must run first, because the disposable it stores is what those paths release.
 */
package com.melnerex.desktop.utils

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.toast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 作用：激励视频播放事件回调
 * @property parent         传递激励视频回调事件主体
 * @property dialog         需要关闭的弹窗
 * @property rsp            上报激励分数后获得的响应
 */
class ReportScoreObserver(private val parent: RewardScoreCallback,
                          private val dialog: AlertDialog,
                          private val rsp: ReportScoreRsp): Observer<Any> {

    private var disposable: Disposable? = null

    private var videoWatched = false
    private var rewardEarned = false
    private var adClosed = false
    private var score = 0

    override fun onError(e: Throwable) {
        dialog.cancel()
        loge(e)
    }

    override fun onNext(value: Any) {
        // Any Number is narrowed to Int, so 6.0 is handled as code 6. A non-Number value fails the
        // cast.
        handleEvent((value as Number).toInt())
    }

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
    }

    override fun onComplete() {
        dialog.cancel()
        this.disposable?.dispose()
    }

    fun handleEvent(event: Int) {
        // 按事件码记录播放状态，未知事件码时关闭弹窗并停止订阅
        when(event) {
            1, 2, 3, 4 -> {
            }
            5 -> {
                this.videoWatched = true
                // score is set only when this callback runs, so an event 6 that arrives earlier
                // reports score 0.
                UserManager.reportIncentiveScore(IncentiveVideoType.Pangolin, rsp.nextScore){
                    score = rsp.nextScore
                    toast("${rsp.nextScore}猫粮已入账！", Toast.LENGTH_LONG)
                }
            }
            6 -> {
                // This passes the flags as they stand, so their values depend on whether events 5
                // and 7 came first.
                this.parent.callback(videoWatched, rewardEarned, adClosed, true, score)
            }
            7 -> {
                // Code 7 is the only place these two flags become true.
                this.rewardEarned = true
                this.adClosed = true
            }

            else -> {
                dialog.cancel()
                this.disposable?.dispose()
            }
        }
    }

}
