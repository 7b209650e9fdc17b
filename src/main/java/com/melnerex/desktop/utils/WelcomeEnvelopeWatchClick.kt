/*
 * Watch button handler that closes the welcome dialog, then opens the reward video dialog. It
 * doubles the score only when the video was both watched and rewarded.
 */
package com.melnerex.desktop.utils

import android.view.View
import com.abase.view.weight.MyDialog
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.utils.NoDoubleClickUtils

/**
 * 实现观看激励视频功能的点击监听器
 */
internal class WelcomeEnvelopeWatchClick(private val dialog: MyDialog): View.OnClickListener {

    override fun onClick(view: View) {
        // Repeated taps return before anything runs, so the reward dialog cannot be opened twice.
        if(NoDoubleClickUtils.isDoubleClick()) return
        mock("welcome_red_envelope_watch_video_get")
        dialog.cancel()
        RewardDialogs.showPangolinRewardDialog { videoWatched, rewardEarned, adClosed, shouldReport, score ->
            if(videoWatched && rewardEarned) {
                UserManager.doubleIncentiveScore(score){ success ->
                    if(success) toast("恭喜获得奖励")
                }
                // The timestamp is set once the doubling request is made, before its success is
                // known.
                RewardDialogs.clickWelcomePacket = System.currentTimeMillis()
            }
            else toast("获得奖励失败，点击下载才能获得奖励哦~")
        }
    }

}
