/*
 * Checks that a home-page pop-up requested from PopupWindowManager appears as a dialog and closes
 * when its delete icon is clicked. @BeforeClass points the app at TestServer once, and each test
 * resets process-wide state with newProcess. That reset also clears the pop-up's shown times.
 * Before asking for the pop-up, the test logs in, claims the novice red envelope, refreshes base
 * info and starts an Activity, which gives the dialog a window.
 */
package com.melnerex.desktop.ad

import android.app.Activity
import android.widget.ImageView
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowShow
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PopupWindowManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun stack() = TestServer.newProcess()

    @Test
    fun popupAdShowsTheServersPopupAndCloses() {
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        await { UserManager.receiveNoviceRedEnvelope(it) }
        await<Unit> { done -> UserManager.refreshUserBaseInfo(true) { done(Unit) } }
        // This checks the precondition. If the envelope claim or the refresh failed, the test
        // stops here instead of failing later at the dialog.
        assertEquals(1, UserManager.userBaseInfo!!.isNewbiePacket)
        Robolectric.buildActivity(Activity::class.java).setup()
        PopupWindowManager.showPopupWindow(PopupWindowShow.HomePage)
        // The call does not have to show the dialog synchronously, so the looper runs for up to 10
        // s until the latest dialog is showing. If it never shows, getLatestDialog below returns
        // null and the test fails there.
        TestServer.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dismissal must take effect at once: the assertion follows without running the
        // looper.
        dialog.findViewById<ImageView>(R.id.iv_pop_window_delete).performClick()
        assertFalse(dialog.isShowing)
    }
}
