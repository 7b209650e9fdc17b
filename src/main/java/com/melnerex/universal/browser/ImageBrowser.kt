/*
 * Each setter writes into one BannerConfig and returns the builder. show hands that config to
 * ImageBrowserActivity through a static field, then starts it with a clamped start position.
 */
package com.melnerex.universal.browser

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.yj.common.browser.config.BannerConfig
import com.yj.common.browser.listener.OnImageLongClickListener
import com.yj.common.browser.listener.OnPageChangeListener

/**
 * Builds a full-screen, swipeable browser over a list of image urls:
 * ImageBrowser.with(context).setImageList(urls).setImageEngine { ... }.show(null).
 */
class ImageBrowser private constructor(private val context: Context) {
    private val config = BannerConfig()
    /**
     * Index of the image to open on; it stays 0 unless setCurrentPosition changes it.
     */
    private var position = 0

    companion object {
        fun with(context: Context): ImageBrowser = ImageBrowser(context)
    }

    fun setCurrentPosition(position: Int) = apply { this.position = position }

    /**
     * Draws one url into one page's ImageView; without it the pages stay empty.
     */
    fun setImageEngine(engine: (context: Context, url: String, imageView: ImageView) -> Unit) =
        apply { config.imageLoader = engine }

    fun setImageList(images: ArrayList<String>) = apply { config.images = images }

    fun setIndicatorType(type: BannerConfig.IndicatorType) = apply { config.indicatorType = type }

    fun setOnLongClickListener(listener: OnImageLongClickListener) = apply { config.onLongClickListener = listener }

    fun setOnPageChangeListener(listener: OnPageChangeListener) = apply { config.onPageChangeListener = listener }

    fun setTransformType(type: BannerConfig.TransformType) = apply { config.transformType = type }

    fun setScreenOrientationType(orientation: BannerConfig.ScreenOrientation) =
        apply { config.screenOrientation = orientation }

    /**
     * Opens the browser on the current position (the first image when it is outside the list);
     * the view is where it was opened from, and may be null.
     */
    fun show(view: View?) {
        // Setting the shared static replaces whatever config an earlier show left, so the browser
        // started next reads this builder's settings.
        ImageBrowserActivity.config = config
        val intent = Intent(context, ImageBrowserActivity::class.java)
            .putExtra(ImageBrowserActivity.EXTRA_POSITION, position.coerceIn(0, (config.images.size - 1).coerceAtLeast(0)))
        // Android requires NEW_TASK to start an activity from a context that is not an Activity.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
