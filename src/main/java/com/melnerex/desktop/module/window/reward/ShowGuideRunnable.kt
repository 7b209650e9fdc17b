/*
 * Builds and shows a rule guide overlay that highlights targetView at 188 alpha with rounded
 * corners, in the control's activity. Touches outside the guide are not passed through. While the
 * guide is shown the real target is invisible, and dismissing the guide makes it visible again.
 */
package com.melnerex.desktop.module.window.reward

import android.view.View
import com.binioter.guideview.GuideBuilder
import com.melnerex.desktop.widget.ShortVideoRuleGuide

internal class ShowGuideRunnable(
    private val targetView: View,
    private val control: ShortVideoRewardControl
) : Runnable {
    override fun run() {
        val guide = GuideBuilder()
            .setTargetView(targetView)
            .setAlpha(188)
            .setHighTargetCorner(20)
            .setOverlayTarget(true)
            .setOutsideTouchable(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    targetView.visibility = View.INVISIBLE
                    // Records the show time in epoch milliseconds on the control.
                    control.videoGuideShownAt = System.currentTimeMillis()
                }

                override fun onDismiss() {
                    targetView.visibility = View.VISIBLE
                }
            })
            .addComponent(ShortVideoRuleGuide())
            .createGuide()
        guide.setShouldCheckLocInWindow(true)
        guide.show(control.activityRef.get())
    }
}
