/*
 * Opens ImageBrowser from a plain activity at the second of three images and checks the
 * ImageBrowserActivity it launches. show only starts the activity, so the test takes the started
 * intent from the opener and builds the browser from that intent. The image engine records each
 * url it is asked to load, and the long-click listener records the position and url it receives.
 */
package com.melnerex.universal.browser

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.melnerex.universal.R
import com.yj.common.browser.listener.OnImageLongClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageBrowserTest {

    @Test
    fun showOpensTheChosenImageAndReportsLongPress() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loaded = ArrayList<String>()
        var longPressed = ""
        ImageBrowser.with(opener)
            .setCurrentPosition(1)
            .setImageEngine { _, url, _ -> loaded.add(url) }
            .setImageList(arrayListOf("u0", "u1", "u2"))
            .setOnLongClickListener(object : OnImageLongClickListener {
                override fun onImageLongClick(activity: FragmentActivity, view: ImageView, position: Int, url: String) {
                    longPressed = "$position:$url"
                }
            })
            .show(null)

        // The intent that show(null) started from the opener.
        val intent = shadowOf(opener).nextStartedActivity
        val browser = Robolectric.buildActivity(ImageBrowserActivity::class.java, intent).setup().get()
        val pager = browser.findViewById<ViewPager>(R.id.vp_browser)
        assertEquals(1, pager.currentItem)
        // The counter is one-based: position 1 of 3 images shows 2/3.
        assertEquals("2/3", browser.findViewById<TextView>(R.id.tv_browser_number).text.toString())
        assertTrue(loaded.contains("u1"))

        // pages are added to the pager in the order the engine loaded them
        pager.getChildAt(loaded.indexOf("u1")).performLongClick()
        assertEquals("1:u1", longPressed)
    }
}
