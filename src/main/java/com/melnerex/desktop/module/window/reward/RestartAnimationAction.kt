package com.melnerex.desktop.module.window.reward

internal class RestartAnimationAction(
    private val listener: ResetAnimationAction
) : () -> Unit {
    override fun invoke() {
        // Rechecks the 30-second limit, since it may have passed during the 2000 ms delay.
        if (listener.control.elapsedSeconds.get() <= 30) {
            listener.control.restartAnimation(listener.view)
        }
    }
}
