package com.melnerex.desktop.mvp.view.activity

import android.view.View
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.bus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun logOutFromSettings() {
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        val tabs = ArrayList<String?>()
        LiveEventBus.get().with("changeRadio", String::class.java).observeForever { tabs.add(it) }
        tabs.clear()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_logout).performClick()
        TestServer.idleUntil { activity.isFinishing }
        assertEquals(0L, UserManager.userId)
        assertEquals(listOf("news"), tabs)
    }
}
