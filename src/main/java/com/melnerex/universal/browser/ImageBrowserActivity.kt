/*
 * Pages full-screen through the image urls in the BannerConfig that ImageBrowser.show stores in
 * the companion before starting this activity. onCreate applies the config's orientation, counter
 * visibility and optional depth transform, then builds one ImageView per page and leaves the
 * drawing to the config's imageLoader.
 */
package com.melnerex.universal.browser

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.melnerex.universal.R
import com.yj.common.browser.config.BannerConfig

/**
 * The screen of ImageBrowser: one page an image; a tap closes it, a long press and page changes
 * go to the configured listeners.
 */
class ImageBrowserActivity : FragmentActivity() {

    companion object {
        const val EXTRA_POSITION = "position"
        internal var config = BannerConfig()
    }

    /**
     * Copied from the companion when the activity object is built, so a later show for another
     * browser doesn't change this one.
     */
    private val config = ImageBrowserActivity.config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any orientation other than the two named ones lets the system choose.
        requestedOrientation = when (config.screenOrientation) {
            BannerConfig.ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            BannerConfig.ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        setContentView(R.layout.activity_image_browser)
        val pager = findViewById<ViewPager>(R.id.vp_browser)
        val number = findViewById<TextView>(R.id.tv_browser_number)
        number.visibility = if (config.indicatorType == BannerConfig.IndicatorType.INDICATOR_NUMBER) View.VISIBLE else View.GONE
        if (config.transformType == BannerConfig.TransformType.TRANSFORM_DEPTH_PAGE) {
            // Passing true draws pages from last to first, so the right-hand page sits behind the
            // one to its left.
            pager.setPageTransformer(true, DepthPageTransformer())
        }
        pager.adapter = ImagePagerAdapter()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The counter is one-based: the page at index 2 of 5 shows "3/5".
                number.text = "${position + 1}/${config.images.size}"
                config.onPageChangeListener.onPageSelected(position)
            }
        })
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        pager.currentItem = position
        // For a start page of 0 the selection callback doesn't fire, so the counter is written
        // here directly.
        number.text = "${position + 1}/${config.images.size}"
    }

    private inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount(): Int = config.images.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val url = config.images[position]
            val image = ImageView(container.context)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            image.setOnClickListener { finish() }
            image.setOnLongClickListener {
                // Returning true consumes the long press, so it doesn't also count as the tap that
                // finishes.
                config.onLongClickListener.onImageLongClick(this@ImageBrowserActivity, image, position, url)
                true
            }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            config.imageLoader(this@ImageBrowserActivity, url, image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * The leaving page fades and shrinks behind the one coming in.
     */
    private class DepthPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // e.g. position 0.5 gives alpha 0.5, a translationX of minus half the width, which
            // cancels the pager's own slide, and scale 0.75 + 0.25 × 0.5 = 0.875; pages beyond -1
            // are hidden, and the others are reset.
            if (position <= 0f || position > 1f) {
                page.alpha = if (position < -1f) 0f else 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            } else {
                page.alpha = 1 - position
                page.translationX = page.width * -position
                val scale = 0.75f + 0.25f * (1 - position)
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }
}
