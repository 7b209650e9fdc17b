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
class IncentiveScoreObserver(private val parent: RewardScoreCallback,
                             private val dialog: AlertDialog,
                             private val rsp: ReportScoreRsp): Observer<Any> {

    private var disposable: Disposable? = null

    private var videoWatched = false
    private var rewardEarned = false
    private var adClosed = false
    private var score = 0

    override fun onError(e: Throwable) {
        // On error the dialog is cancelled and a retry hint is shown, but the parent callback is
        // never called.
        dialog.cancel(); toast("激励视频播放失败，请稍后重试！")
        loge(e)
    }

    override fun onNext(value: Any) {
        handleEvent((value as Number).toInt())
    }

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
    }

    override fun onComplete() {
        // Unlike ReportScoreObserver, completing does not cancel the dialog.
        this.disposable?.dispose()
    }

    fun handleEvent(event: Int) {
        // 按事件码记录播放状态，-1 时改由 VideoAdHelper 播放，未知事件码时停止订阅并关闭弹窗
        when(event) {
            -1 -> {
                // Here the helper's own result flags are passed to the parent instead of this
                // observer's fields, and score is whatever event 5 has set by then.
                VideoAdHelper.playRewardVideo{ videoWatched, rewardEarned, adClosed ->
                    this.parent.callback(videoWatched, rewardEarned, adClosed, true, score)
                    dialog.cancel()
                }
            }
            1 -> {
                // Event 1 closes the dialog and shows the cached video, but does not end the
                // subscription, so later events are still handled.
                dialog.cancel()
                VideoAdHelper.showRewardVideo()
            }
            2 -> {
            }
            3 -> {
                // In this observer, rewardEarned (event 3) and adClosed (event 4) come from
                // separate codes.
                rewardEarned = true
            }
            4 -> {
                adClosed = true
            }
            5 -> {
                videoWatched = true
                UserManager.reportIncentiveScore(IncentiveVideoType.Pangolin, rsp.nextScore){
                    score = rsp.nextScore
                    toast("${rsp.nextScore}猫粮已入账！", Toast.LENGTH_LONG)
                }
            }
            6 -> {
                this.parent.callback(videoWatched, rewardEarned, adClosed, true, score)
            }

            else -> {
                disposable?.dispose()
                dialog.cancel()
            }
        }
    }

}
