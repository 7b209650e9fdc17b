/*
 * Checks that getDrawable, called with this id, returns null to its caller instead of letting a
 * throw escape.
 */
package com.melnerex.universal.aspect

import com.melnerex.universal.extentions.getDrawable
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobAgentAspectTest {
    @Test
    fun aPushErrorFunctionThatThrowsReturnsNullToItsCaller() {
        assertNull(getDrawable(0x7f7f7f7f))
    }
}
