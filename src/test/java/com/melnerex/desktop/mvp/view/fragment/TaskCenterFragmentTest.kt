/*
 * Exercises TaskCenterFragment for a new logged-in user. taskPage logs in, lets beforeOpening act
 * on the server, fetches the global setting and only then adds the fragment. The tests read the
 * six rows of today's tasks and rebind a recycled row to check it keeps no old action. They also
 * claim the newbie reward, share through WeChat, and sign in by watching a rewarded video. Results
 * are confirmed through toasts and through the account fetched back from the server.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.recyclerview.adapter.TodayTaskAdapter
import com.melnerex.desktop.utils.RewardDialogs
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskCenterFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /** The task centre of a new logged-in user ([loggedIn]), with the global setting loaded as the splash leaves it. */
    private fun taskPage(beforeOpening: () -> Unit = {}): TaskCenterFragment {
        // beforeOpening runs before the activity exists, so its effects on the server are in place
        // when the page first loads.
        val activity = loggedIn(beforeOpening)
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(activity, it) })
        return TaskCenterFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    @Test
    fun taskCentreListsTodaysTasksAndANewbieRewardIsReceived() {
        val page = taskPage {
            // The three newbie tasks: a box opened, a rewarded video watched, an article read.
            await { UserManager.openBox(it) }
            // A rewarded-video score of 30 is reported as the second newbie task. runBlocking then
            // runs receiveBrowserReward to completion before the page opens.
            await { UserManager.reportIncentiveScore(IncentiveVideoType.Pangolin, 30, it) }
            runBlocking { UserManager.receiveBrowserReward(RewardArticleType.Article, 1, "", 30) }
        }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_today_task)
        // The list fills asynchronously. 6 is the number of task rows, asserted by title below in
        // their order.
        idleUntil { list.childCount == 6 }
        assertEquals(listOf("新人任务", "阅读文章", "幸运大转盘", "刮刮卡", "分享邀请链接", "邀请好友"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })

        // A recycled row keeps no action of the row it showed before: 刮刮卡 bound where 分享邀请链接 was does nothing.
        val shareRow = list.getChildViewHolder(list.getChildAt(4)) as TodayTaskAdapter.ViewHolder
        (list.adapter as TodayTaskAdapter).onBindViewHolder(shareRow, 3)
        assertEquals("刮刮卡", shareRow.title.text.toString())
        // performClick returns false when the view has no click listener, so false means that
        // binding position 3 left the row without the share action of position 4.
        assertFalse(shareRow.itemView.performClick())

        // Row 0 is 新人任务. Its dialog's receive button claims the reward that the three tasks done
        // before opening earned.
        list.getChildAt(0).performClick()
        dialogWith(R.id.btn_receive_award).findViewById<View>(R.id.btn_receive_award).performClick()
        idleUntil { ShadowToast.showedToast("领奖成功！") }
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        // userBalance is a Double, compared within 0.001. 1.0 is the cash the newbie reward pays.
        assertEquals(1.0, UserManager.userAccountInfo!!.userBalance, 0.001)
    }

    @Test
    fun shareInvitationLinkRowSharesToWeChatAndTheShareIsRewarded() {
        val page = taskPage()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_today_task)
        idleUntil { list.childCount == 6 }
        // Row 4 is 分享邀请链接.
        list.getChildAt(4).performClick()
        // the share dialog of the task rows' location, with the server's channels
        dialogWith(R.id.shareto_wxf).findViewById<View>(R.id.shareto_wxf).performClick()
        // the stand-in completes the share; a WeChat share is reported 12 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
        // The account is fetched again on each poll until some gold appears. The balance must then
        // be exactly 20.
        idleUntil { await<Boolean> { UserManager.fetchUserAccountInfo(it) } && UserManager.userAccountInfo!!.userGoldCoinBalance > 0 }
        assertEquals(20L, UserManager.userAccountInfo!!.userGoldCoinBalance)
    }

    @Test
    fun watchingTheSignInVideoSignsTheDayIn() {
        val page = taskPage()
        fun text(id: Int) = page.requireView().findViewById<TextView>(id).text.toString()
        // A new user starts at 0 days. Waiting for that text ensures the page has loaded before
        // the button is tapped.
        idleUntil { text(R.id.tv_sign_in_day_count) == "0" }
        page.requireView().findViewById<View>(R.id.ib_watch_video).performClick()
        tapTheRewardedVideo()
        // The day count and the gold refresh separately, so the wait covers both: 1 day and 10
        // gold.
        idleUntil { text(R.id.tv_sign_in_day_count) == "1" && text(R.id.tv_gold_balance) == "10" }
        assertEquals("1", text(R.id.tv_sign_in_day_count))
        assertEquals("10", text(R.id.tv_gold_balance))

        // A second time the same day (as the withdrawal page's watch-video sign-in offers it) the server refuses.
        RewardDialogs.showAdPromptDialog { _, _, _ -> }
        tapTheRewardedVideo()
        idleUntil { ShadowToast.showedToast("今天已经签到过了") }
        assertTrue(ShadowToast.showedToast("今天已经签到过了"))
    }
}
