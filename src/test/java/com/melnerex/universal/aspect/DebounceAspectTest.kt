/*
 * Checks that LuckyWheelDecrementClickListener drops a second tap that comes at once, yet runs
 * again for a tap 900 ms later. Each accepted tap passes 2 to the callback, one below the starting
 * 3.
 */
package com.melnerex.universal.aspect

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.melnerex.desktop.R
import com.melnerex.desktop.utils.LuckyWheelDecrementClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebounceAspectTest {
    @Test
    fun aSecondTapWithinTheWindowIsDroppedAndOneAfterItRuns() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val counts = ArrayList<Int>()
        // The dialog passed in is never shown; the test reads only the values handed to the
        // callback.
        val listener = LuckyWheelDecrementClickListener(AlertDialog.Builder(activity).create(), { counts.add(it) }, 3)
        val view = View(activity)
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(listOf(2), counts)
        // This is a real sleep, not looper time, so the window this test passes with is measured
        // on the wall clock.
        Thread.sleep(900)
        listener.onClick(view)
        assertEquals(listOf(2, 2), counts)
    }
}
