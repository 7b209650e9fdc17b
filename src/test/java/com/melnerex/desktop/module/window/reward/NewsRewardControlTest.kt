/*
 * Checks the reading reward: a logged-in reader who keeps scrolling an article for the server's
 * timer gets one toast and one BrowseReward coin flow. read acts as an active reader by scrolling
 * every 2 s of real time while running the looper, for up to 3 minutes. seen builds the failure
 * message from the float's progress circle, the list's scroll sizes and the toasts. Afterwards the
 * test checks that at least 30 s of real time passed and that the coin history holds exactly one
 * entry.
 */
package com.melnerex.desktop.module.window.reward

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dinuscxj.progressbar.CircleProgressBar
import com.melnerex.apiclient.apis.adcamp.enums.GoldFlowType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.channel.common.list.detail.InformationDetailActivity
import com.melnerex.desktop.module.channel.news.list.detail.NewsInformationDetailActivity
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import com.melnerex.desktop.webview.TbsWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsRewardControlTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun stack() = TestServer.newProcess()

    /** Reads on: scrolls the article's list down, up and down again every 2 s, running the main looper, until [done] or 3 minutes. */
    private fun read(list: RecyclerView, done: () -> Boolean) {
        // The limits are in real time. The reward needs 30 s of real reading, and 3 minutes leaves
        // room for slow looper runs.
        val end = System.currentTimeMillis() + 180_000
        // Starting at 0 makes the first round scroll at once.
        var nextScroll = 0L
        while (!done() && System.currentTimeMillis() < end) {
            if (System.currentTimeMillis() > nextScroll) {
                // Down, up, down leaves the list 100 px lower, and it moves in both directions
                // every time. Even at the end of the list, where scrolling down does nothing, the
                // up and down pair still moves it.
                list.scrollBy(0, 100); list.scrollBy(0, -100); list.scrollBy(0, 100)
                nextScroll = System.currentTimeMillis() + 2000
            }
            // Each round moves the looper 10 ms and sleeps at least 2 ms of real time, so the
            // looper clock can run up to five times as fast as the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    /** What a failed run saw: the user, the float's reading circle, how far the list scrolls, and the toasts shown. */
    private fun seen(list: RecyclerView): String {
        // Walks a view tree depth first and collects every CircleProgressBar. A plain view gives
        // an empty list.
        fun circles(view: View): List<CircleProgressBar> =
            if (view is CircleProgressBar) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { circles(group.getChildAt(it)) } }.orEmpty()
        // Searches every window root that WindowManagerGlobal holds, not only the activity's. The
        // result is null when no circle is shown.
        val circle = android.view.WindowManagerGlobal.getInstance().windowViews.flatMap { circles(it) }.firstOrNull()
        // Range and extent show whether the list could scroll at all. Equal values mean read's
        // scrolls had no effect.
        return "user ${UserManager.getUserId()}, circle ${circle?.progress}/${circle?.max}, list ${list.computeVerticalScrollRange()}/${list.computeVerticalScrollExtent()}, ${ShadowToast.shownToastCount()} toasts, the last ${ShadowToast.getTextOfLatestToast()}"
    }

    @Test
    fun readingRewardGrantsCoinsOnceAtTheEndOfItsTimer() {
        val home = loggedIn()
        // Taken before the article opens, so the elapsed time covers the whole reading timer.
        val started = System.currentTimeMillis()
        InformationDetailActivity.start(2, "Sport", 202L, 0)
        val activity = Robolectric.buildActivity(NewsInformationDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // the web view finishes loading the article (WebViewShadow): the reading timer starts
        idleUntil { activity.findViewById<TbsWebView>(R.id.web_view) != null }
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        read(list) { ShadowToast.showedToast("阅读奖励10猫粮已到帐") }

        // On failure, the message carries seen's snapshot.
        assertTrue(seen(list), ShadowToast.showedToast("阅读奖励10猫粮已到帐"))
        // the server's 30 units of reading, 1 s each
        assertTrue(System.currentTimeMillis() - started >= 30_000)
        // The first page of 20 entries must hold exactly one BrowseReward, so the reward was
        // granted once and nothing else was recorded.
        val flows = await<List<GoldFlowType>> { done -> UserManager.fetchGoldCoinFlowAmountList(20, 1) { done(it.rows!!.map { row -> row.flowType }) } }
        assertEquals(listOf(GoldFlowType.BrowseReward), flows)
    }
}
