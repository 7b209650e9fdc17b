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
import com.melnerex.desktop.utils.RewardScreens.dialogWith
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

    @Test
    fun taskCentreListsTodaysTasksAndANewbieRewardIsReceived() {
        val activity = loggedIn {
            // The three newbie tasks: a box opened, a rewarded video watched, an article read.
            await { UserManager.openBox(it) }
            await { UserManager.reportIncentiveScore(IncentiveVideoType.Pangolin, 30, it) }
            runBlocking { UserManager.receiveBrowserReward(RewardArticleType.Article, 1, "", 30) }
        }
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(activity, it) })
        val page = TaskCenterFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_today_task)
        idleUntil { list.childCount == 6 }
        assertEquals(listOf("新人任务", "阅读文章", "幸运大转盘", "刮刮卡", "分享邀请链接", "邀请好友"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })

        list.getChildAt(0).performClick()
        dialogWith(R.id.btn_receive_award).findViewById<View>(R.id.btn_receive_award).performClick()
        idleUntil { ShadowToast.showedToast("领奖成功！") }
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        assertEquals(1.0, UserManager.userAccountInfo!!.userBalance, 0.001)
    }

    @Test
    fun shareInvitationLinkRowSharesToWeChatAndTheShareIsRewarded() {
        val activity = loggedIn()
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(activity, it) })
        val page = TaskCenterFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_today_task)
        idleUntil { list.childCount == 6 }
        list.getChildAt(4).performClick()
        // the share dialog of the task rows' location, with the server's channels
        dialogWith(R.id.shareto_wxf).findViewById<View>(R.id.shareto_wxf).performClick()
        // the stand-in completes the share; a WeChat share is reported 12 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
        idleUntil { await<Boolean> { UserManager.fetchUserAccountInfo(it) } && UserManager.userAccountInfo!!.userGoldCoinBalance > 0 }
        assertEquals(20L, UserManager.userAccountInfo!!.userGoldCoinBalance)
    }
}
