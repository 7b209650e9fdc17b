/*
 * Handles a score-report response. When rsp.nextScore is non-zero, it shows a waiting dialog and
 * plays a video ad from one of two sources, subscribing an observer that receives this callback,
 * the dialog and rsp. Otherwise it calls callback with every flag false and duration 0, then shows
 * a toast. RewardDialogs.pollingFlag is shared state: it picks the source and advances by one each
 * time an ad is started.
 */
package com.melnerex.desktop.utils

import io.reactivex.Observable
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp
import com.melnerex.universal.extentions.observeMain
import com.melnerex.universal.extentions.toast
import java.util.concurrent.TimeUnit

/**
 * 上报分数后的回调：还能加分时播放激励视频，否则提示激励视频已抢光
 */
class RewardScoreCallback(val callback: (rewardSuccess: Boolean, isNeedGdt: Boolean, isGdtRequestFinish: Boolean, isGdtSuccess: Boolean, gdtDuration: Int) -> Unit) : (ReportScoreRsp) -> Unit {

    override fun invoke(rsp: ReportScoreRsp) {
        /*
         * 如果下一个值为0，表示已经没有可加的分数
         */
        if (rsp.nextScore != 0) {
            val waitDialog = RewardDialogs.createWaitingDialog()
            waitDialog.show()
            val now = RewardDialogs
            // Every third call goes to GdtStimulateUtils: flags 0 and 1 use VideoAdHelper, 2 uses
            // GdtStimulateUtils, 3 and 4 go back to VideoAdHelper, and 5 uses GdtStimulateUtils
            // again.
            if (now.pollingFlag % 3L == 2L) {
                val gdtAd = GdtStimulateUtils.playVideo()
                // If no item arrives within 300 seconds, timeout switches to Observable.just(-1),
                // so the observer gets -1 instead of waiting indefinitely.
                gdtAd.timeout(300L, TimeUnit.SECONDS, Observable.just(-1))
                    .observeMain()
                    .subscribe(ReportScoreObserver(this, waitDialog, rsp))
            } else {
                val tuia = VideoAdHelper.playVideoObservable2()
                tuia.timeout(300L, TimeUnit.SECONDS, Observable.just(-1))
                    .observeMain()
                    .subscribe(IncentiveScoreObserver(this, waitDialog, rsp))
            }
            // Runs after subscribing in either branch, so the next response moves on in the
            // rotation.
            now.pollingFlag += 1
        } else {
            // With no score left, no ad is played and no waiting dialog is shown; the caller still
            // gets a result.
            callback.invoke(false, false, false, false, 0)
            toast("\u6fc0\u52b1\u89c6\u9891\u5df2\u62a2\u5149\uff0c\u8bf7\u7a0d\u5019\u518d\u6765~~")
        }
    }

}
