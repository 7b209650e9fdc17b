/*
 * Checks two message paths. A LiveEventBus channel delivers only values posted after an observer
 * subscribes. A local broadcast reaches the lambda that a lifecycle owner registered for its
 * action.
 */
package com.melnerex.universal.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.melnerex.universal.extentions.registerLocalBroadcast
import com.melnerex.universal.extentions.sendLocalBroadcast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveEventBusTest {

    /**
     * A lifecycle owner held at RESUMED, so its observers count as active and receive posts at
     * once.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @Test
    fun postedValueReachesActiveObserverButNotOneRegisteredLater() {
        val bus = LiveEventBus.get().with("test_refresh", Int::class.javaObjectType)
        // Posted before anyone observes, so the observer added later must not receive this value,
        // only 2.
        bus.post(1)
        val received = mutableListOf<Int?>()
        bus.observe(Owner(), Observer { received.add(it) })
        bus.post(2)
        assertEquals(listOf(2), received)
    }

    @Test
    fun localBroadcastReachesRegisteredOwner() {
        var calls = 0
        Owner().registerLocalBroadcast("test_nonetwork") { calls++ }
        sendLocalBroadcast(this, "test_nonetwork")
        assertEquals(1, calls)
    }
}
