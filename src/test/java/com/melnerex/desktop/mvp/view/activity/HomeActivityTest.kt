package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.view.fragment.TaskCenterFragment
import com.melnerex.desktop.utils.RewardScreens.dialogWith
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun aTabThatNeedsLoginRoutesAGuestToLogin() {
        TestServer.newProcess()
        UserManager.clearSession()
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(owner, it) })
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = home.findViewById<ViewGroup>(R.id.navigation).getChildAt(0) as ViewGroup

        // 任务 (task_center) needs a user.
        tabs.getChildAt(4).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // The task centre stays hidden.
        assertTrue(home.supportFragmentManager.fragments.single { it is TaskCenterFragment }.isHidden)
    }

    @Test
    fun aGuestTakesTheWelcomePacketByLoggingInAndLandsOnTheWithdrawPage() {
        TestServer.newProcess()
        UserManager.clearSession()
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(owner, it) })
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        dialogWith(R.id.fl_btn_click_to_receive).findViewById<View>(R.id.fl_btn_click_to_receive).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.iv_btn_agree).performClick()
        login.findViewById<View>(R.id.login_wechat).performClick()
        idleUntil { ShadowToast.showedToast("0.3元已到账！") }
        assertTrue(ShadowToast.showedToast("0.3元已到账！"))
        assertEquals(WithdrawActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
