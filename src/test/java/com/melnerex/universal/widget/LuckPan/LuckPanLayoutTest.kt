/*
 * Spins a six-sector RotatePan inside a LuckPanLayout towards sector 2. It checks that a second
 * rotate during the spin is ignored, that the end listener hears only 2, and that the pan comes to
 * rest at the angle that puts sector 2 on top.
 */
package com.melnerex.universal.widget.LuckPan

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckPanLayoutTest {

    @Test
    fun rotateStopsWithThePrizeOnTopThenReportsIt() {
        val context = RuntimeEnvironment.getApplication()
        val layout = LuckPanLayout(context)
        val pan = RotatePan(context)
        layout.addView(pan)
        pan.setStr(listOf("10", "20", "30", "40", "50", "60"), listOf(null, null, null, null, null, null))
        val ended = ArrayList<Int>()
        layout.setAnimationEndListener(object : LuckPanLayout.AnimationEndListener {
            override fun endAnimation(position: Int) {
                ended.add(position)
            }
        })

        layout.rotate(2, 100)
        layout.rotate(3, 100) // ignored while spinning
        // Five seconds of main-looper time let the spin animation run to its end, which is when
        // the listener is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertEquals(listOf(2), ended)
        // sector i is centred i * 60° clockwise from the top, so -120° brings sector 2 up
        assertEquals(240f, pan.rotation % 360, 0.01f)
    }
}
