package com.melnerex.desktop.app

import com.melnerex.universal.manager.ActivityStackManager
import org.robolectric.RuntimeEnvironment

/**
 * ActivityStackManager keeps the first Application it is given for the process, as on a device;
 * Robolectric makes a new one for each test, so a test that starts screens from it hands its own in.
 */
fun appOfThisTest() {
    ActivityStackManager::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    ActivityStackManager.init(RuntimeEnvironment.getApplication())
}
