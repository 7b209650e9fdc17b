/*
 * Drives the second tab set's short-video page until the watch float has paid its reward twice. It
 * then checks that the server's gold flow holds exactly two BrowseReward entries. The class setup
 * points the app at the test server and serves the "more" tab set once, before any test, so
 * homeFor builds the navigation with that page at index 1. Toasts are counted by comparing
 * ShadowToast's shown count with the count seen on the previous pass, so each toast is judged
 * once.
 */
package com.melnerex.desktop.module.window.reward

import android.view.ViewGroup
import com.melnerex.apiclient.apis.adcamp.enums.GoldFlowType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.RewardScreens.homeFor
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Runs in a JVM of its own (execution fresh-process): the watch reward's float is keyed by the process's start. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoRewardControlTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.pointApp()
            TestServer.serveTabs("more")
        }
    }

    @Test
    fun watchingOnAfterAVideoRewardEarnsTheNext() {
        val home = homeFor(loggedIn())
        // 刷视频 (second tab set): the float's circle fills while the user watches, 30 s a reward
        (home.findViewById<ViewGroup>(R.id.navigation).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        var toasts = 0
        var rewards = 0
        // The block is re-run until it returns true, within the limit of 150_000 given to
        // idleUntil. It stops as soon as the second reward toast has been counted, and the assert
        // below fails if the limit ran out first.
        idleUntil(150_000) {
            // A reward counts only when a new toast appeared since the last pass and the latest
            // text is the reward text. Because toasts is updated on every pass, a toast already
            // seen is never counted twice.
            if (ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == "观看奖励10猫粮已到帐") rewards++
            toasts = ShadowToast.shownToastCount()
            rewards == 2
        }
        assertEquals(2, rewards)
        // Reads the first page of up to 20 flow rows. The list is compared whole, so any flow
        // besides the two rewards fails the test.
        val flows = await<List<GoldFlowType>> { done -> UserManager.fetchGoldCoinFlowAmountList(20, 1) { done(it.rows!!.map { row -> row.flowType }) } }
        assertEquals(listOf(GoldFlowType.BrowseReward, GoldFlowType.BrowseReward), flows)
    }
}
