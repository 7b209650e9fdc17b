package com.melnerex.desktop.module.window.reward

import android.view.View
import com.melnerex.universal.extentions.postDelayed

internal class ResetAnimationAction(
    internal val control: ShortVideoRewardControl,
    internal val view: View
) : () -> Unit {
    override fun invoke() {
        view.clearAnimation()
        // After more than 30 shakes, or once the reward is collected, the animation stays cleared
        // and is not rescheduled.
        if (control.rewardClickCount.get() > 30) return
        // Schedules a restart 2000 ms later.
        view.postDelayed(2000, RestartAnimationAction(this))
    }
}
