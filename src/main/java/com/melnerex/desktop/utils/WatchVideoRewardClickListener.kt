/*
 * Click listener for the exit dialog's watch-video button. Unless the click counts as a double
 * click, it records an event, cancels the dialog and opens a reward dialog. That dialog's callback
 * then either grants a doubled score or shows a failure toast.
 */
package com.melnerex.desktop.utils

import android.view.View
import com.abase.view.weight.MyDialog
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.utils.NoDoubleClickUtils
import com.melnerex.desktop.data.UserManager

/**
 * 退出红包弹窗中点击看视频领奖励
 */
internal class WatchVideoRewardClickListener(private val dialog: MyDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            mock("exit_red_envelope_watch_video_get")
            dialog.cancel()
            // Of the five callback values only the first two flags and the last one, score, are
            // used; both flags must be true for a reward.
            RewardDialogs.showPangolinRewardDialog { rewarded, clicked, _, _, score ->
                if (rewarded && clicked) {
                    // The success toast shows only when the doubling result is true, while
                    // incrementTodayCount runs whatever that result is.
                    UserManager.doubleIncentiveScore(score) {
                        if (it) toast("\u606d\u559c\u83b7\u5f97\u5956\u52b1")
                    }
                    RewardDialogs.incrementTodayCount()
                } else toast("\u83b7\u5f97\u5956\u52b1\u5931\u8d25\uff0c\u70b9\u51fb\u4e0b\u8f7d\u624d\u80fd\u83b7\u5f97\u5956\u52b1\u54e6~")
            }
        }
    }

}
