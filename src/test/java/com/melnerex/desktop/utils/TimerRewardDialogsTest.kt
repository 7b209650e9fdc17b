/*
 * Checks against the test server that the timer reward dialog's video doubles a reading reward
 * exactly once. TestServer.pointApp runs once for the whole class before any test. gold() fetches
 * the account again and reads its balance. doubleWithAVideo opens the dialog, taps its quit view
 * and then taps the rewarded video. The test earns 10 gold from one reading reward and doubles it
 * to 20. It then tries the doubling a second time and expects no toast and no change in gold.
 */
package com.melnerex.desktop.utils

import android.view.View
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.RewardScreens.dialogWith
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import com.melnerex.desktop.utils.RewardScreens.tapTheRewardedVideo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TimerRewardDialogsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /**
     * Fetches the account again on every call and fails the test if the fetch answers false, so
     * each balance read is the server's current one.
     */
    private fun gold(): Long {
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        return UserManager.userAccountInfo!!.userGoldCoinBalance
    }

    /** The reading reward's dialog, its video watched. */
    private fun doubleWithAVideo(activity: android.app.Activity) {
        // Clears earlier toasts, so the later showedToast checks see only this round's toast.
        ShadowToast.reset()
        TimerRewardDialogs.showTimerRewardDialog(activity, 10, RewardArticleType.Article)
        dialogWith(R.id.tv_timer_reward_quit).findViewById<View>(R.id.tv_timer_reward_quit).performClick()
        tapTheRewardedVideo()
    }

    @Test
    fun timerRewardDialogDoublesTheReadingRewardOnce() {
        val activity = loggedIn { runBlocking { UserManager.receiveBrowserReward(RewardArticleType.Article, 1, "", 30) } }
        assertEquals(10L, gold())
        doubleWithAVideo(activity)
        idleUntil { ShadowToast.showedToast("奖励已到账") }
        assertEquals(20L, gold())

        doubleWithAVideo(activity)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        // Once the second dialog has closed, half a second of idling gives a late credit time to
        // show before the test asserts that none came.
        val settled = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > settled }
        assertFalse(ShadowToast.showedToast("奖励已到账"))
        assertEquals(20L, gold())
    }
}
