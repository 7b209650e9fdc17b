/*
 * Opens each of the ten pages of the second tab set for a logged-in user who has taken the novice
 * envelope. The "more" tab set is served by the test server. Each page is checked for one
 * behaviour: the home pop-up into the lucky wheel, the video segments turning the pager, the web
 * controller's rewarded-video bridge, the three SDK pages, the scratch tickets, the task row that
 * switches back to invite, and the user's invitation code. A page counts as open only when exactly
 * one visible fragment of its class exists, so every tab click is followed by a wait for that.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cmcm.cmgame.GameView
import com.melnerex.desktop.R
import com.melnerex.desktop.bridge.JavaScriptMethod
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.view.fragment.CmGameListFragment
import com.melnerex.desktop.mvp.view.fragment.InvitedToEarnFragment
import com.melnerex.desktop.mvp.view.fragment.NovelToEarnFragment
import com.melnerex.desktop.mvp.view.fragment.PureMineFragment
import com.melnerex.desktop.mvp.view.fragment.ReaderFragment
import com.melnerex.desktop.mvp.view.fragment.ScratchTicketFragment
import com.melnerex.desktop.mvp.view.fragment.TaskCenterFragment
import com.melnerex.desktop.mvp.view.fragment.TbsGeneralWebViewFragment
import com.melnerex.desktop.mvp.view.fragment.WallpaperCombinerFragment
import com.melnerex.desktop.mvp.view.fragment.WatchVideoToEarnFragment
import com.melnerex.desktop.mvp.view.fragment.XianWanGameListFragment
import com.melnerex.desktop.utils.RewardScreens.homeFor
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import com.melnerex.desktop.utils.RewardScreens.tapTheRewardedVideo
import com.xianwan.sdklibrary.page.XWPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivitySecondTabsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun theSecondSetOfTabsOpensEachPage() {
        // Must precede homeFor so the home is built with the ten tabs asserted below.
        TestServer.serveTabs("more")
        // The envelope is taken and the base info refreshed before home opens, the state the home
        // pop-up check below needs.
        val home = homeFor(loggedIn {
            await { UserManager.receiveNoviceRedEnvelope(it) }
            await<Unit> { done -> UserManager.refreshUserBaseInfo(true) { done(Unit) } }
        })
        val tabs = home.findViewById<ViewGroup>(R.id.navigation).getChildAt(0) as ViewGroup
        assertEquals(10, tabs.childCount)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // singleOrNull gives null both when no page of the class is visible and when more than one
        // is, so open keeps waiting in either case.
        fun <T : Fragment> shown(page: Class<T>): T? = home.supportFragmentManager.fragments.singleOrNull { page.isInstance(it) && it.isVisible }?.let(page::cast)
        // Clicks the tab, waits until its page is the one visible fragment of that class, and
        // returns it typed.
        fun <T : Fragment> open(index: Int, page: Class<T>): T {
            tabs.getChildAt(index).performClick()
            idleUntil { shown(page) != null }
            return shown(page)!!
        }

        // 首页: the short videos and, once Home's start has loaded, the HomePage pop-up, whose image opens the lucky wheel.
        val loaded = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > loaded }
        // Counts dialogs first, so the pop-up is taken as the first dialog shown after the tab
        // click, whatever dialogs came earlier.
        val before = ShadowDialog.getShownDialogs().size
        open(0, WallpaperCombinerFragment::class.java)
        idleUntil { ShadowDialog.getShownDialogs().size > before }
        val popUp = ShadowDialog.getShownDialogs()[before]
        popUp.findViewById<View>(R.id.iv_pop_window_content).performClick()
        // nextStartedActivity takes the oldest started intent not yet read, and it must be the
        // lucky wheel started by the pop-up's image.
        assertEquals(LuckyWheelActivity::class.java.name, app.nextStartedActivity.component?.className)
        popUp.findViewById<View>(R.id.iv_pop_window_delete).performClick()
        // 刷视频: its segments turn the pager.
        val videos = open(1, WatchVideoToEarnFragment::class.java).requireView()
        (videos.findViewById<ViewGroup>(R.id.watch_video_to_earn_tab).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals(1, videos.findViewById<ViewPager>(R.id.watch_video_to_earn_pager).currentItem)
        // 看视频: the controller page, whose button calls the jnsdk bridge, which plays a rewarded video.
        val engine = open(2, TbsGeneralWebViewFragment::class.java).requireView().findViewById<ViewGroup>(R.id.web_view).getChildAt(0) as WebView
        assertEquals("file:///android_asset/controller/index.html", shadowOf(engine).lastLoadedUrl)
        // The object registered under jnsdk is what the page's script calls; calling watchVideo
        // directly does what the page's button does.
        val bridge = shadowOf(engine).getJavascriptInterface("jnsdk") as JavaScriptMethod
        bridge.watchVideo()
        tapTheRewardedVideo()
        // watching stays true while the rewarded video runs and clears once it has been handled
        // after the tap.
        idleUntil { !bridge.watching.get() }
        assertFalse(bridge.watching.get())
        // 闲玩, 小游戏, 小说: the task wall, game centre and reader of their SDKs.
        assertTrue(open(3, XianWanGameListFragment::class.java).childFragmentManager.fragments.single() is XWPageFragment)
        open(4, CmGameListFragment::class.java)
        // The game SDK's view is tied to the home activity once its page opens.
        assertEquals(home, GameView.getActivity())
        assertTrue(open(5, NovelToEarnFragment::class.java).childFragmentManager.fragments.single() is ReaderFragment)
        // 刮刮卡: the server's tickets; a tap opens the first.
        val tickets = open(6, ScratchTicketFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_list)
        idleUntil { tickets.childCount > 0 }
        tickets.getChildAt(0).performClick()
        // The first ticket's tap starts a screen carrying id 1 as a long extra; -1 is only the
        // default when the extra is missing.
        assertEquals(1L, app.nextStartedActivity.getLongExtra("id", -1))
        // 邀请: the invitation page; 任务's 邀请好友 switches back to it.
        open(8, InvitedToEarnFragment::class.java)
        // The tasks tab is opened after invite so the invite row's tap must switch pages rather
        // than stay put.
        val tasks = open(7, TaskCenterFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_today_task)
        idleUntil { tasks.childCount > 0 }
        (0 until tasks.childCount).map { tasks.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_title).text == "邀请好友" }.performClick()
        // The tap switches tabs instead of starting an activity, so the invite page becoming
        // visible again is the check.
        idleUntil { shown(InvitedToEarnFragment::class.java) != null }
        assertNotNull(shown(InvitedToEarnFragment::class.java))
        // 我的: the user's invitation code.
        val mine = open(9, PureMineFragment::class.java).requireView().findViewById<TextView>(R.id.tv_invitation_code)
        // The code text stays empty until the user's base info reaches the page.
        idleUntil { mine.text.isNotEmpty() }
        assertEquals(UserManager.userBaseInfo!!.invitationCode, mine.text.toString())
    }
}
