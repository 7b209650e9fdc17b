/*
 * Exercises the main home screen for guests and users. It covers a guarded tab sending a guest to
 * login, the per-tab pop-ups once the welcome packet is taken, and a guest taking the packet
 * through WeChat login and landing on the withdraw page. It also covers a task row that switches
 * to the news tab, and news channels that keep their ads across trips to the channel manager. The
 * RewardScreens helpers build the guest or logged-in session and the home, and dialogWith returns
 * a shown dialog that contains a given view. Tests idle until the server-driven views change
 * before asserting.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.LocalChannelStore
import com.melnerex.desktop.module.channel.ChannelFragment
import com.melnerex.desktop.mvp.view.fragment.TaskCenterFragment
import com.melnerex.universal.business.ad.module.channel.news.list.inserter.HomeNewsInserter
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.desktop.utils.RewardScreens.dialogWith
import com.melnerex.desktop.utils.RewardScreens.guest
import com.melnerex.desktop.utils.RewardScreens.homeFor
import com.melnerex.desktop.utils.RewardScreens.loggedIn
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
        val home = homeFor(guest())
        val tabs = home.findViewById<ViewGroup>(R.id.navigation).getChildAt(0) as ViewGroup

        // 任务 (task_center) needs a user.
        tabs.getChildAt(4).performClick()
        // The tap starts an activity instead of showing the page, so the intent is read from the
        // application's queue of started activities.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // The task centre stays hidden.
        assertTrue(home.supportFragmentManager.fragments.single { it is TaskCenterFragment }.isHidden)
    }

    @Test
    fun onceTheWelcomePacketIsTakenEachTabShowsThePopUpOfItsAreaWhichOpensItsScreen() {
        // The novice envelope is taken and base info refreshed before home opens, the state in
        // which each tab's area pop-up appears.
        val home = homeFor(loggedIn {
            await { UserManager.receiveNoviceRedEnvelope(it) }
            await<Unit> { done -> UserManager.refreshUserBaseInfo(true) { done(Unit) } }
        })
        val tabs = home.findViewById<ViewGroup>(R.id.navigation).getChildAt(0) as ViewGroup
        // Home opened on 资讯; on 发现 the pop-up of its area shows, and the user closes it
        tabs.getChildAt(1).performClick()
        // The discovery pop-up is closed with its delete button before going back to the first
        // tab.
        dialogWith(R.id.iv_pop_window_content).findViewById<View>(R.id.iv_pop_window_delete).performClick()
        // back on 资讯, the news pop-up shows and opens its screen
        tabs.getChildAt(0).performClick()
        val popUp = dialogWith(R.id.iv_pop_window_content)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every intent already queued, so the next read returns only what the pop-up's tap
        // starts.
        while (app.nextStartedActivity != null) {}
        popUp.findViewById<View>(R.id.iv_pop_window_content).performClick()
        assertEquals(LuckyWheelActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun aGuestTakesTheWelcomePacketByLoggingInAndLandsOnTheWithdrawPage() {
        homeFor(guest())
        // For a guest, the packet dialog's receive button starts the login screen; that started
        // intent is what builds LoginActivity here.
        dialogWith(R.id.fl_btn_click_to_receive).findViewById<View>(R.id.fl_btn_click_to_receive).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.iv_btn_agree).performClick()
        login.findViewById<View>(R.id.login_wechat).performClick()
        // The credited toast marks that login and the packet claim both finished. The withdraw
        // screen is then read from the login activity's own started intents.
        idleUntil { ShadowToast.showedToast("0.3元已到账！") }
        assertTrue(ShadowToast.showedToast("0.3元已到账！"))
        assertEquals(WithdrawActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun theReadArticlesTaskRowTakesTheUserToTheNewsTab() {
        val home = homeFor(loggedIn())
        (home.findViewById<ViewGroup>(R.id.navigation).getChildAt(0) as ViewGroup).getChildAt(4).performClick()
        val tasks = home.supportFragmentManager.fragments.single { it is TaskCenterFragment }
        val list = tasks.requireView().findViewById<RecyclerView>(R.id.recycler_today_task)
        // Searches each laid-out row's views for the task text and returns the first row that
        // contains it, or null while the list is still empty.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { ArrayList<View>().also { found -> it.findViewsWithText(found, "阅读文章", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() } }
        idleUntil { row() != null }
        row()!!.performClick()
        // The task page is hidden once the app has switched to the news tab.
        idleUntil { tasks.isHidden }
        assertTrue(tasks.isHidden)
        // the news tab's channels show
        assertTrue(home.supportFragmentManager.fragments.single { it is ChannelFragment }.isVisible)
    }

    @Test
    fun backFromTheChannelManagerRecommendedShowsItsAdsAndARemovedChannelComesBack() {
        // Categories, ad loaders and the news inserter's preload are set up before home, so the
        // news list has ads to insert.
        val user = loggedIn()
        // the news channels and ads, as the splash loads them
        await<Unit> { done -> LocalChannelStore.loadCategories(UserSexType.Unknown, true) { done(Unit) } }
        AdControl.configureLoaders()
        HomeNewsInserter.preload()
        val home = homeFor(user)
        val channels = home.supportFragmentManager.fragments.single { it is ChannelFragment }.requireView()
        val pager = channels.findViewById<ViewPager>(R.id.viewPager)
        val tabs = channels.findViewById<ViewGroup>(R.id.st_tab).getChildAt(0) as ViewGroup
        // the shown channel's ad rows, and how many of them show their ad's view
        fun ads(): Pair<Int, Int> {
            // The shown channel is the pager child laid out at left 0. With no such child, or no
            // list in it, both counts are 0.
            val list = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == 0 }?.findViewById<RecyclerView>(R.id.recycler) ?: return 0 to 0
            val rows = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<FrameLayout>(R.id.fl_news_common_container) }
            // First: the ad items in the adapter's data. Second: the laid-out rows whose container
            // holds exactly one child, meaning its ad's view.
            return (list.adapter as CommonAdapter).getData().count { it.data is TTNativeExpressAd } to rows.count { it.childCount == 1 }
        }
        // Waits until an ad view is on screen, then records the adapter's ad count; every trip
        // below must keep that count.
        idleUntil { ads().second > 0 }
        val held = ads().first
        // + → 编辑 → tap 体育 → 完成 → back; then + → tap 体育 → back
        for (edit in listOf(true, false)) {
            channels.findViewById<View>(R.id.ivAdd).performClick()
            // The + button starts the manager, and its intent builds the activity so the test can
            // drive it.
            val manager = Robolectric.buildActivity(ChannelManagerActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
            val list = manager.get().findViewById<RecyclerView>(R.id.channel_recycler_view)
            fun tap(text: String) {
                // Waits until the list has finished laying out and the text sits in a clickable
                // view.
                idleUntil { !list.isLayoutRequested && list.tapTarget(text) != null }
                list.tapTarget(text)!!.performClick()
            }
            if (edit) tap("编辑")
            tap("体育")
            if (edit) tap("完成")
            // The tab strip is checked only after the manager is torn down; it must then show the
            // new channel count with an ad on screen.
            manager.pause().stop().destroy()
            val shown = if (edit) 3 else 4
            idleUntil { tabs.childCount == shown && ads().second > 0 }
            assertEquals(shown, tabs.childCount)
            // The adapter's ad count must not change when the channels are rebuilt.
            assertEquals(held, ads().first)
            assertTrue(ads().second > 0)
        }
    }

    /** What a tap on [text] reaches: the view showing it, or its nearest ancestor that takes clicks. */
    private fun ViewGroup.tapTarget(text: String): View? {
        // Takes the first view whose text contains [text], or null when none does.
        var view: View? = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        // Climbs the parents until one has a click listener. It ends at null when none has one,
        // because the root's parent is not a View.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view
    }
}
