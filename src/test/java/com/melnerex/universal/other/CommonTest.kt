/*
 * Configures the shared Common object with a log adapter that accepts everything and with an event
 * hook. It checks that loge and mock on a string each reach their target exactly once.
 */
package com.melnerex.universal.other

import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.logger.LogAdapter
import com.melnerex.universal.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain application and its own converter: MyApplication configures Common for the app
// (release mode, JSON strings), and Common outlives each test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonTest {

    @Test
    fun configuredLoggerAndEventHookReceiveCalls() {
        ActivityStackManager.init(RuntimeEnvironment.getApplication())
        val logs = mutableListOf<String>()
        val events = mutableListOf<String>()
        // Each setter returns Common, so the whole configuration is a single chain on the shared
        // instance.
        Common.get().setDebug(true)
            .toString { it.toString() }
            .setLogger {
                it.addLogAdapter(object : LogAdapter {
                    override fun isLoggable(priority: Int, tag: String?) = true
                    override fun log(priority: Int, tag: String?, message: String) {
                        logs.add(message)
                    }
                })
            }
            .setEventMock { _, event -> events.add(event) }

        "load failed".loge()
        "withdraw_click".mock()

        // Compared in full, so each call must give exactly one entry with its string unchanged.
        assertEquals(listOf("load failed"), logs)
        assertEquals(listOf("withdraw_click"), events)
    }
}
