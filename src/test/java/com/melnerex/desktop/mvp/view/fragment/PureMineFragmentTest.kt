/*
 * Checks that logging out from PureMineFragment clears the UserManager session and posts "news" on
 * the LiveEventBus channel "changeRadio". The observer is registered before the fragment is added,
 * so no post is missed, and every value is recorded, so a second post would show up as an extra
 * list entry.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.View
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import com.melnerex.universal.bus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PureMineFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun logOutEndsTheSessionAndGoesToTheFirstTab() {
        val activity = loggedIn()
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(activity, it) })
        val tabs = ArrayList<String>()
        // observeForever needs no lifecycle owner, so values are received even though nothing
        // observes from a started screen.
        LiveEventBus.get().with("changeRadio", String::class.java).observeForever { tabs.add(it) }
        val page = PureMineFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        page.requireView().findViewById<View>(R.id.ll_log_out).performClick()
        idleUntil { tabs.isNotEmpty() }
        assertEquals(listOf("news"), tabs)
        // A cleared session reads back as user id 0 and an empty token.
        assertEquals(0L, UserManager.userId)
        assertEquals("", UserManager.token)
    }
}
