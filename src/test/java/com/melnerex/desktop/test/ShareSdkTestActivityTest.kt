/*
 * Logs a new user in, opens ShareSdkTestActivity and taps test_btn8. It then shares to QQ from the
 * dialog that follows and checks that the user's gold becomes 20. loggedIn runs first because it
 * creates the user the share task is credited to.
 */
package com.melnerex.desktop.test

import android.view.View
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.RewardScreens.dialogWith
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareSdkTestActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun theTestPagesShareOfLocationTwoToQqIsReportedAsTheShareTask() {
        loggedIn()
        val page = Robolectric.buildActivity(ShareSdkTestActivity::class.java).setup().get()
        // test_btn8 opens the share dialog. dialogWith waits until that dialog shows shareto_qqf
        // before it is tapped.
        page.findViewById<View>(R.id.test_btn8).performClick()
        dialogWith(R.id.shareto_qqf).findViewById<View>(R.id.shareto_qqf).performClick()
        // a QQ share that completed is reported at once: the share task's coins
        idleUntil { await<Boolean> { UserManager.fetchUserAccountInfo(it) } && UserManager.userAccountInfo!!.userGoldCoinBalance > 0 }
        assertEquals(20L, UserManager.userAccountInfo!!.userGoldCoinBalance)
    }
}
