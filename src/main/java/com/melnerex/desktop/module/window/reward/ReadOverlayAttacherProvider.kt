/*
 * Supplies a new frame-layout attacher each time it is invoked. Each call builds an image view
 * showing R.drawable.news_read, places it at the top centre below the status bar, and returns the
 * attacher with that view attached.
 */
package com.melnerex.desktop.module.window.reward

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.RequestOptions
import com.melnerex.desktop.R
import com.melnerex.universal.attacher.FrameLayoutAttacher
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getStatusBarHeight
import com.melnerex.universal.utils.GlideUtils

/**
 * Builds the overlay image shown under the status bar of the reading page (read, timeout and login
 * icons).
 */
class ReadOverlayAttacherProvider(
    private val activity: FragmentActivity
) : () -> FrameLayoutAttacher {
    override fun invoke(): FrameLayoutAttacher {
        val iv = AppCompatImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtils.with(activity).load(R.drawable.news_read)
                .apply(RequestOptions.centerInsideTransform()).into(this)
        }
        iv.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            // The margin is the status bar height plus dp2px(50f); if these return 72 and 150, the
            // image sits 222 pixels from the top.
            topMargin = getStatusBarHeight() + dp2px(50f)
        }
        return FrameLayoutAttacher.create(activity).attach(iv)
    }
}
