/*
 * Follows the splash (PermissionCheckActivity) to Home in three cases. The first is a first launch
 * with nothing stored, where Home's tabs must come from the server's settings. The second is a
 * normal launch, where the splash ad shows before Home starts. The third is a tapped ad, where
 * Home waits until the splash resumes. Each test starts a new process and grants the phone-state
 * and storage permissions so the splash does not stop to ask. peekNextStartedActivity only looks
 * at the next started intent, while nextStartedActivity also takes it, so the peek checks do not
 * use up the intent the later asserts read.
 */
package com.melnerex.desktop.mvp.view.activity

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionCheckActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()

        /** The titles of Home's bottom tabs, in their order on the bar. */
        fun tabTitles(home: HomeActivity) = home.findViewById<ViewGroup>(R.id.navigation).getChildAt(0).let { it as ViewGroup }
            .let { row -> (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() } }
    }

    @Test
    fun firstLaunchWithAnEmptyStoreGoesFromTheSplashToHome() {
        TestServer.newProcess()
        // Nothing stored yet: no settings, no user.
        GlobalSettingStore.cachedSetting = null
        UserManager.appGlobalSetting = null
        UserManager.clearSession()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(PermissionCheckActivity::class.java).setup()
        // Peeking leaves the intent in place, so nextStartedActivity takes the same intent on the
        // next line.
        TestServer.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // The tabs the server's settings name, by their sort index.
        assertEquals(listOf("资讯", "发现", "分类", "游戏", "任务", "我的"), tabTitles(home))
    }

    @Test
    fun theSplashShowsItsAdThenGoesHome() {
        TestServer.newProcess()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(PermissionCheckActivity::class.java).setup().get()
        // the server's settings leave ads on: the ad SDK's splash ad shows in the ad frame
        val frame = splash.findViewById<ViewGroup>(R.id.ad_display_frame)
        TestServer.idleUntil { frame.childCount > 0 }
        assertEquals(View.VISIBLE, frame.visibility)
        // While the ad is in the frame, no activity has started yet.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // and Home follows once it is over
        TestServer.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aTappedSplashAdGoesHomeWhenTheUserComesBack() {
        TestServer.newProcess()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(PermissionCheckActivity::class.java).setup()
        val frame = splash.get().findViewById<ViewGroup>(R.id.ad_display_frame)
        TestServer.idleUntil { frame.childCount > 0 }
        // the tapped ad opens its page over the splash, and the ad's time runs out meanwhile
        frame.getChildAt(0).performClick()
        splash.pause()
        // The condition never holds, so the call spends its whole 3_000 allowance while the splash
        // is paused, long enough for the ad's time to end.
        TestServer.idleUntil(3_000) { false }
        // The elapsed ad time alone started nothing while paused.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Resuming is what lets the splash go on to Home.
        splash.resume()
        TestServer.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // the splash goes as Home comes
        splash.pause().stop().destroy()
    }
}
