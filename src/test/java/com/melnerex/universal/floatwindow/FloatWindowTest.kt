/*
 * Builds a float window with a tag over a resumed activity and follows it through show, move, hide
 * and destroy. The view is attached once the main looper runs, and the window is then looked up by
 * its tag. updateXY is seen in the view's window layout params. destroy removes the tag and
 * detaches the view. The listener must see show, hide and dismiss once each, in that order.
 */
package com.melnerex.universal.floatwindow

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloatWindowTest {

    @Test
    fun buildShowsOverTheResumedActivityUntilDestroyed() {
        FloatWindow.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = ArrayList<String>()
        val view = View(activity)
        FloatWindow.with()
            .setDesktopShow(false)
            .setTag("box")
            .setX(3)
            .setY(400)
            .setMoveType(3, 3, 3)
            .setMoveStyle(500, LinearInterpolator())
            .setView(view)
            .setViewStateListener(object : ViewStateListener {
                override fun onMoveAnimEnd(floatView: FloatView) {}
                override fun onShow() { events.add("show") }
                override fun onHide() { events.add("hide") }
                override fun onDismiss() { events.add("dismiss") }
            })
            .build()

        // The window is shown from posted work, so the view is not attached until the looper has
        // been idled.
        shadowOf(Looper.getMainLooper()).idle()
        val window = FloatWindow.get("box")!!
        assertTrue(window.isShowing())
        assertTrue(view.isAttachedToWindow)
        window.updateXY(10, 20)
        assertEquals(10, (view.layoutParams as android.view.WindowManager.LayoutParams).x)
        window.hide()
        assertFalse(window.isShowing())
        FloatWindow.destroy("box")
        shadowOf(Looper.getMainLooper()).idle()
        // Once destroy has run, the tag no longer finds a window.
        assertNull(FloatWindow.get("box"))
        assertFalse(view.isAttachedToWindow)
        assertEquals(listOf("show", "hide", "dismiss"), events)
    }
}
