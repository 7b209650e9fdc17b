/*
 * Plays one lucky-wheel spin for a new user and checks the prize dialog, the drop in remaining
 * draws and the record list. The flow runs in order: login and global settings, open the wheel,
 * wait for five draws, tap until the spin starts, then wait for the prize dialog and close it.
 * After that it opens the record activity from the intent the wheel started. The record row's text
 * is predicted from the dialog's kind and amount, so any prize the server picks can be checked.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LuckyWheelActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun spinShowsItsPrizeAndTheLogListsIt() {
        TestServer.newProcess()
        UserManager.clearSession()
        // A random open id gives a new user, whose draw count starts at five.
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        val wheel = Robolectric.buildActivity(LuckyWheelActivity::class.java).setup().get()
        val draws = wheel.findViewById<TextView>(R.id.tv_lottery_num)
        idleUntil { draws.text == "剩余抽奖次数：5" }
        // The wheel starts once the winners' marquee has loaded too; until then a tap only says so.
        idleUntil { ShadowToast.reset(); wheel.findViewById<View>(R.id.go).performClick(); ShadowToast.getTextOfLatestToast() == null }

        // The prize shows when the wheel has stopped.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prize = ShadowDialog.getLatestDialog()
        // kind and amount are read before the dialog closes, and they select and fill the expected
        // record text below.
        val kind = prize.findViewById<TextView>(R.id.tv_lucky_wheel_reward_desc).text.toString()
        val amount = prize.findViewById<TextView>(R.id.tv_lucky_wheel_reward_num).text.toString()
        prize.findViewById<View>(R.id.iv_lucky_wheel_reward_delete).performClick()
        // Closing the prize dialog is followed by the count dropping from 5 to 4.
        idleUntil { draws.text == "剩余抽奖次数：4" }

        // 中奖记录 opens the log.
        wheel.findViewById<View>(R.id.ib_rewards_log).performClick()
        // The record screen is found through the application's shadow, and the same intent is then
        // used to build it.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LuckyWheelRecordActivity::class.java.name, opened.component!!.className)
        val log = Robolectric.buildActivity(LuckyWheelRecordActivity::class.java, opened).setup().get()
        val rows = log.findViewById<RecyclerView>(R.id.recycler_list)
        idleUntil { rows.childCount > 0 }
        // Keyed by the dialog's kind text; a cash amount is written with two decimals, so "0.5" is
        // expected as "0.50".
        val expected = mapOf("抽中猫粮" to "幸运抽奖获得猫粮$amount", "抽中红包" to "幸运抽奖获得现金${String.format("%.2f", amount.toDouble())}元",
            "抽中提现卷" to "幸运抽奖获得提现券${amount}张")
        // An unknown kind looks up null and fails the comparison, so the map must cover every
        // prize kind the wheel shows.
        assertEquals(expected[kind], rows.getChildAt(0).findViewById<TextView>(R.id.tv_desc).text)
    }
}
