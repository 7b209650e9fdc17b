/*
 * Mutable settings for an image banner or browser: the images, timing, page transform, indicator
 * style, orientation, an image-loading function and three callbacks. Every field starts with a
 * default. The loader and each listener default to objects that do nothing, so a caller only sets
 * what it needs.
 */
package com.yj.common.browser.config

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.yj.common.browser.listener.OnImageClickListener
import com.yj.common.browser.listener.OnImageLongClickListener
import com.yj.common.browser.listener.OnPageChangeListener

class BannerConfig {

    /**
     * Only stored here; its unit and how 0 is treated are up to the code that reads it.
     */
    var interval: Int = 0       // 间隔
    var autoPlay = false
    var transformType = TransformType.TRANSFORM_DEFAULT
    var indicatorType = IndicatorType.INDICATOR_NUMBER
    /**
     * Each config gets its own new list, so instances never share images.
     */
    var images = arrayListOf<String>()
    /**
     * Called with a context, an image path and the target view. The default ignores all three, so
     * no image is shown until this is replaced.
     */
    var imageLoader: (context: Context, path: String, imageView: ImageView) -> Unit = { _, _, _ -> }
    /**
     * Position and url follow the images list. The default body is empty, so clicks do nothing
     * until this is replaced.
     */
    var onClickListener: OnImageClickListener = object : OnImageClickListener {
        override fun onImageClick(
            activity: FragmentActivity,
            imageView: ImageView,
            position: Int,
            url: String
        ) {
        }
    }
    var onLongClickListener: OnImageLongClickListener = object : OnImageLongClickListener {
        override fun onImageLongClick(
            activity: FragmentActivity,
            view: ImageView,
            position: Int,
            url: String
        ) {
        }
    }
    var onPageChangeListener: OnPageChangeListener = object : OnPageChangeListener {
        override fun onPageSelected(position: Int) {
        }
    }
    /**
     * Default means no orientation is forced; the portrait and landscape values are for callers
     * that want to lock one.
     */
    var screenOrientation = ScreenOrientation.SCREEN_ORIENTATION_DEFAULT

    enum class TransformType {
        TRANSFORM_DEFAULT,
        TRANSFORM_DEPTH_PAGE,
        TRANSFORM_ROTATE_DOWN,
        TRANSFORM_ROTATE_UP,
        TRANSFORM_ZOOM_IN,
        TRANSFORM_ZOOM_OUT_SLIDE,
        TRANSFORM_ZOOM_OUT
    }

    enum class IndicatorType {
        INDICATOR_CIRCLE,
        INDICATOR_NUMBER
    }

    enum class ScreenOrientation {
        SCREEN_ORIENTATION_DEFAULT,
        SCREEN_ORIENTATION_PORTRAIT,
        SCREEN_ORIENTATION_LANDSCAPE
    }

}
