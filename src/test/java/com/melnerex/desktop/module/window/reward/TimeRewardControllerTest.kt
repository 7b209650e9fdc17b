/*
 * Checks the timed treasure-box float from claim to double. A logged-in activity gets a
 * time-reward float through RewardFloatManager, and the test finds that float's window once its
 * counter shows the claim label. It claims 20 coins from the dialog, then confirms into a rewarded
 * video. Finally it waits until the refreshed account balance passes 20 and checks that it is 40,
 * the 20 from the box plus its double.
 */
package com.melnerex.desktop.module.window.reward

import android.view.View
import android.widget.TextView
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.RewardScreens.dialogWith
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import com.melnerex.desktop.utils.RewardScreens.tapTheRewardedVideo
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class TimeRewardControllerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun theTreasureBoxPaysItsCoinsAndTheirDoubleAfterARewardedVideo() {
        val activity = loggedIn()
        // the timed box a signed-in user's news list floats
        RewardFloatManager.createForTime(activity, RewardFloatManager.TimeRewardData("TimeRewardData"))
        // Looked up again on every call, because the float's window appears later. Only the window
        // whose tv_counter shows the claim label matches, so a box that is still counting down is
        // not taken.
        val box = { Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.firstOrNull { it.findViewById<TextView>(R.id.tv_counter)?.text == "领奖" } }
        idleUntil { box() != null }
        box()!!.performClick()
        // The claim dialog is found by its confirm button; its title must report the 20 coins just
        // paid.
        val opened = dialogWith(R.id.tv_sign_in_confirm)
        assertEquals("已领取20猫粮", opened.findViewById<TextView>(R.id.tv_sign_in_title).text.toString())
        opened.findViewById<View>(R.id.tv_sign_in_confirm).performClick()
        tapTheRewardedVideo()
        // the double is asked for a second after the video
        idleUntil { await<Boolean> { UserManager.fetchUserAccountInfo(it) } && UserManager.userAccountInfo!!.userGoldCoinBalance > 20 }
        assertEquals(40L, UserManager.userAccountInfo!!.userGoldCoinBalance)
    }
}
