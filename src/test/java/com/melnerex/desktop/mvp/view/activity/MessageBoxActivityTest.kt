/*
 * Logs in a new random user, opens the message box, and checks that its list holds the welcome
 * system message followed by the footer. The session is not cleared first: the new login replaces
 * whatever user an earlier test left.
 */
package com.melnerex.desktop.mvp.view.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MessageBoxActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun readMessages() {
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        val activity = Robolectric.buildActivity(MessageBoxActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_list)
        // The adapter count is checked only after a row is laid out, so the server's answer has
        // arrived.
        TestServer.idleUntil { list.childCount > 0 }
        // A new user's system message is the welcome one; the list ends with its footer
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("欢迎加入，每天签到、开宝箱、看文章都能赚金币",
            list.getChildAt(0).findViewById<TextView>(R.id.message_content).text.toString())
    }
}
