/*
 * Checks that WechatLogin.login, started with no session, answers its callback with the id that
 * UserManager now holds. clearSession comes first so that an earlier test's login cannot already
 * satisfy the check.
 */
package com.melnerex.desktop.ad

import androidx.appcompat.app.AppCompatActivity
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun weChatLoginFromATaskWallAnswersWithTheUserId() {
        UserManager.clearSession()
        // the loading dialog shows over the screen on top
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The answer must be non-zero and equal UserManager.userId. That shows the login both
        // succeeded and stored its session.
        val uid = await<Long> { WechatLogin.login(it) }
        assertNotEquals(0L, uid)
        assertEquals(UserManager.userId, uid)
    }
}
