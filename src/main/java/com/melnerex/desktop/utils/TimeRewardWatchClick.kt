/*
 * Click handler that closes the dialog, calls mock with a fixed key, then plays a reward video. It
 * passes the video's three result flags to callback.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.extentions.mock

/**
 * 关闭[dialog]并播放激励视频的点击监听，点击经防抖处理
 */
internal class TimeRewardWatchClick(private val dialog: AlertDialog, private val callback: (Boolean, Boolean, Boolean) -> Unit): View.OnClickListener {

    override fun onClick(view: View) {
        onDebouncedClick(view)
    }

    @Debounce(800)
    fun onDebouncedClick(view: View){
        // The dialog is cancelled before the video starts, so it is gone even if playback fails.
        dialog.cancel()
        mock("watch_video_double_reward_time")
        // The flags are forwarded unchanged in the order watched, earned, closed.
        VideoAdHelper.playRewardVideo { videoWatched, rewardEarned, adClosed -> callback(videoWatched, rewardEarned, adClosed) }
    }

}
