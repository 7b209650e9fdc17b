package com.melnerex.desktop.module.window.reward

internal class RestartAnimationAction(
    private val listener: ResetAnimationAction
) : () -> Unit {
    override fun invoke() {
        // Rechecks the limit, since the reward may have been collected during the 2000 ms delay.
        if (listener.control.rewardClickCount.get() <= 30) {
            listener.control.startRewardAnimation(listener.view)
        }
    }
}
