/*
 * Covers two things on the settings screen. Logout must zero the user id and post one "news" value
 * on the "changeRadio" bus channel. Four links must open the server-named web pages: agreement,
 * privacy, about us and account deletion. The logout test observes the bus before the activity
 * exists, so nothing the logout posts is missed.
 */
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
        // observeForever keeps collecting for the rest of the run, with no owner lifecycle to end
        // it.
        LiveEventBus.get().with("changeRadio", String::class.java).observeForever { tabs.add(it) }
        // Clearing right after registering keeps only the values posted from here on, so exactly
        // one "news" must arrive.
        tabs.clear()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_logout).performClick()
        TestServer.idleUntil { activity.isFinishing }
        // Finishing is followed by a zero userId, so logout has cleared the session by then.
        assertEquals(0L, UserManager.userId)
        assertEquals(listOf("news"), tabs)
    }

    @Test
    fun agreementPrivacyAboutUsAndAccountDeletionOpenTheServersPages() {
        TestServer.newProcess()
        // the settings the splash loads name the pages
        assertTrue(TestServer.await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val opened = listOf(R.id.iv_user_agreement, R.id.iv_privacy_agreement, R.id.iv_about_us, R.id.iv_delete_account).map {
            activity.findViewById<View>(it).performClick()
            // Each click must open a page whose HTML has its title as an h3, and the titles are
            // collected in click order.
            TestServer.openedWebPage().let { (title, text) -> assertTrue(text.contains("<h3>$title</h3>")); title }
        }
        assertEquals(listOf("用户协议", "隐私政策", "关于我们", "注销账号"), opened)
    }
}
