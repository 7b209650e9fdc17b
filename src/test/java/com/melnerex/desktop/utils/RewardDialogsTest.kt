/*
 * Opens the exit packet dialog for a new logged-in user and watches its rewarded video. It checks
 * that the toast reports 30 and that the account afterwards holds 60, the 30 paid plus 30 more for
 * the doubling.
 */
package com.melnerex.desktop.utils

import android.view.View
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.RewardScreens.dialogWith
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import com.melnerex.desktop.utils.RewardScreens.tapTheRewardedVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun exitPacketsVideoPaysTheServersScoreAndDoublesIt() {
        val activity = loggedIn()
        // showExitPacketDialog returns whether it showed, and the button below can only be found
        // if it did.
        assertTrue(RewardDialogs.showExitPacketDialog(activity))
        dialogWith(R.id.ib_watch_video_get_green).findViewById<View>(R.id.ib_watch_video_get_green).performClick()
        tapTheRewardedVideo()
        // Only the first toast is waited for. showedToast then finds the second among the toasts
        // already shown.
        idleUntil { ShadowToast.showedToast("恭喜获得奖励") }
        assertTrue(ShadowToast.showedToast("30猫粮已入账！"))
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        assertEquals(60L, UserManager.userAccountInfo!!.userGoldCoinBalance)
    }
}
