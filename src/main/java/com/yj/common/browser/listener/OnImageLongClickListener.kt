package com.yj.common.browser.listener

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity

/**
 * Same arguments as the click callback, delivered on a long press instead.
 */
interface OnImageLongClickListener {
    /**
     * Be called when long clicking an image.
     *
     * @param activity The activity who set the images.
     * @param view The long clicked image-view.
     * @param position The position in your images.
     * @param url The image url in that position.
     */
    fun onImageLongClick(activity: FragmentActivity, view: ImageView, position: Int, url: String)
}
