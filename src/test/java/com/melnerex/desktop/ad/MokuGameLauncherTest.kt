/*
 * Checks that launching the game task wall while logged out signs the user in and then opens
 * TitledPageActivity. The session is cleared before each test, so the launcher has to create one
 * itself before it starts the page.
 */
package com.melnerex.desktop.ad

import android.app.Activity
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.TitledPageActivity

@RunWith(RobolectricTestRunner::class)
class MokuGameLauncherTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun loggedOut() {
        TestServer.newProcess()
        UserManager.clearSession()
    }

    @Test
    fun taskWallSignsInWithWeChatAndOpensItsPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MokuGameLauncher.launchMokuGame(activity)
        // Idles the main looper until the launcher has started an activity.
        TestServer.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TitledPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A non-zero user id shows that the sign-in completed.
        assertNotEquals(0L, UserManager.userId)
    }
}
