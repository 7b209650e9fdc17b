/*
 * Checks that NoNullSp keeps its value outside the delegate under its key. Each Settings instance
 * has its own delegate, and yet a value written through one instance is read by the next. An unset
 * key reads as the 0L default.
 */
package com.melnerex.universal.extentions

import com.melnerex.universal.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoNullSpTest {

    private class Settings {
        var guideShownAt: Long by NoNullSp("GUIDE_SHOWN_AT", 0L)
    }

    @Test
    fun valueSetThroughOneDelegateIsReadByANewOne() {
        ActivityStackManager.init(RuntimeEnvironment.getApplication())
        assertEquals(0L, Settings().guideShownAt)
        Settings().guideShownAt = 1234L
        assertEquals(1234L, Settings().guideShownAt)
    }
}
