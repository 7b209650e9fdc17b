package com.yj.common.browser.listener

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity

/**
 * position and url refer to the same entry of the configured images list.
 */
interface OnImageClickListener {
    /**
     * Be called when clicking an image.
     *
     * @param activity The activity who set the images.
     * @param imageView The clicked image-view.
     * @param position The position in your images.
     * @param url The image url in that position.
     */
    fun onImageClick(activity: FragmentActivity, imageView: ImageView, position: Int,url : String)
}
