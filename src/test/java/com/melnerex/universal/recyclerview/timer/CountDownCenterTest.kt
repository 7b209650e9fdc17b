/*
 * Starts a CountDownCenter with one observer, advances the main looper by three seconds, and
 * checks for one notification a second, each carrying a Center.PostionFL. It also checks that the
 * observer is still registered and that a TimeBean made with 5 is left at rainTime 2.
 */
package com.melnerex.universal.recyclerview.timer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Observer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CountDownCenterTest {

    @Test
    fun centreNotifiesEverySecondWhileTimeBeansCountDown() {
        val center = CountDownCenter()
        val bean = TimeBean(5)
        val ticks = mutableListOf<Any?>()
        val holder = Observer { _, arg -> ticks.add(arg) }
        center.addObserver(holder)
        center.startCountdown()
        // Starting twice must not double the ticks: three seconds must give three notifications,
        // not six.
        center.startCountdown()

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

        assertEquals(3, ticks.size)
        assertTrue(ticks.all { it is Center.PostionFL })
        assertTrue(center.containHolder(holder))
        assertEquals(2L, bean.rainTime)
    }
}
