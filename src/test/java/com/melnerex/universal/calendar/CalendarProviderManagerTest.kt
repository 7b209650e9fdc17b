/*
 * Checks the codes that CalendarProviderManager.addCalendarEvent returns: -2 without calendar
 * permissions, and -1 once they are granted but the event is not added.
 */
package com.melnerex.universal.calendar

import android.Manifest
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarProviderManagerTest {

    @Test
    fun addCalendarEventAnswersNoPermissionThenFailed() {
        val app = RuntimeEnvironment.getApplication()
        val event = CalendarEvent("签到", "desc", "", 1_000L, 1_800_000L, 0, "FREQ=DAILY;INTERVAL=1")

        // No permissions have been granted yet, so this is the -2 case.
        assertEquals(-2, CalendarProviderManager.addCalendarEvent(app, event))

        // permitted, but this device has no calendar provider to take the event
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        assertEquals(-1, CalendarProviderManager.addCalendarEvent(app, event))
    }
}
