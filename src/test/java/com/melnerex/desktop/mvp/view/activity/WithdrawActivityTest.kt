/*
 * Takes a new user through a withdrawal and checks a withdrawal above the balance. The user claims
 * the novice red envelope, picks the 0.3 amount with Alipay, and binds an account. The test then
 * sees the record as under review in the list and in the detail page. loggedIn sets up the
 * session, the global settings and a ready SIM state, and withdrawScreen opens the screen once its
 * amounts are listed. The bind page is built directly with the extras the withdraw screen would
 * pass.
 */
package com.melnerex.desktop.mvp.view.activity

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListItemRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.widget.AutoNextLineLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /** A new user logged in as the splash leaves them, on a phone with a SIM card (withdrawals want one). */
    private fun loggedIn() {
        // Clearing first means the login below always creates the session instead of keeping an
        // earlier test's user.
        UserManager.clearSession()
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        val phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        // The SIM state is set on the shadow of the application's TelephonyManager, which the
        // withdraw screen reads.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY)
    }

    /** The withdraw screen once its amounts are listed; the first one is chosen. */
    private fun withdrawScreen(): Pair<WithdrawActivity, List<View>> {
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val amounts = screen.findViewById<AutoNextLineLinearLayout>(R.id.auto_next_line_choose_num)
        // The amount views are collected only after at least one is laid out; they are returned in
        // display order.
        idleUntil { amounts.childCount > 0 }
        return screen to (0 until amounts.childCount).map { amounts.getChildAt(it) }
    }

    /**
     * Reads an amount option's label, such as "10元".
     */
    private fun View.amount() = findViewById<TextView>(R.id.tv_withdraw_num_choose).text.toString()

    @Test
    fun withdrawalFromTheChosenAmountThroughBindingToItsRecordAndDetail() {
        loggedIn()
        await<ReceiveNoviceUserRedEnvelopeRsp> { UserManager.receiveNoviceRedEnvelope(it) } // 0.3元
        // await<Unit> adapts a callback that brings no result, ending the wait when the profile
        // update calls back.
        await<Unit> { done -> UserManager.updateUserInformation("教师", "本科", "电影", "1990-1-1", UserSexType.Male) { done(Unit) } }
        val (screen, amounts) = withdrawScreen()
        // The activity withdrawal (1元, three days of sign-in) comes first, then the normal ones.
        assertEquals(listOf("1元", "0.3元", "10元", "50元"), amounts.map { it.amount() })
        // Index 1 is the 0.3元 option, which the red envelope balance covers.
        amounts[1].performClick()
        screen.findViewById<View>(R.id.zfb).performClick()
        val cash = screen.findViewById<Button>(R.id.cashButton)
        // The label confirms the balance covers the chosen amount before the tap.
        assertEquals("立即提现", cash.text)
        cash.performClick()
        // No Alipay account yet: the screen fetches the account and routes to the bind page.
        idleUntil { UserManager.withdrawSetting != null }
        // The fetched setting has no Alipay account, which is why the flow continues at the bind
        // page.
        assertEquals(null, UserManager.withdrawSetting!!.aliPayAccount)

        // /view/activity/bind_alipay with the extras the withdraw screen gives it.
        val bind = Robolectric.buildActivity(BindAlipayInfoActivity::class.java, Intent().putExtra("action_type", 1)
            .putExtra("app_withdraw_setting_id", 1L).putExtra("withdraw_type", 1)).setup().get()
        bind.findViewById<EditText>(R.id.et_alipay_real_name).setText("张三")
        bind.findViewById<EditText>(R.id.et_alipay_account).setText("13800000000")
        // Submitting the bind page is what files the withdrawal.
        bind.findViewById<View>(R.id.btn_submit_withdraw).performClick()
        // Fetches page 1, 20 per page, from the server on every pass until the submitted
        // withdrawal counts in the total.
        idleUntil { await<BasePageRsp<WithdrawListItemRsp>> { UserManager.fetchWithdrawList(1, 20, it) }.total > 0 }

        val records = Robolectric.buildActivity(WithdrawRecordActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recycler_list)
        idleUntil { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("0.3元", row.findViewById<TextView>(R.id.txMoney).text)
        // A new withdrawal starts under review.
        assertEquals("审核中", row.findViewById<TextView>(R.id.state).text)
        row.performClick()
        // The row click starts the detail from the records activity, which its shadow records.
        val opened = shadowOf(records).nextStartedActivity
        assertEquals(WithdrawDetailActivity::class.java.name, opened.component!!.className)

        val detail = Robolectric.buildActivity(WithdrawDetailActivity::class.java, opened).setup().get()
        val state = detail.findViewById<TextView>(R.id.tv_withdraw_state)
        idleUntil { state.text.isNotEmpty() }
        assertEquals("审核中", state.text)
        assertEquals("0.3元", detail.findViewById<TextView>(R.id.tv_withdraw_amount).text)
        // The channel line joins the name and account typed on the bind page.
        assertEquals("提现到：支付宝 张三 13800000000", detail.findViewById<TextView>(R.id.tv_withdraw_channel).text)
    }

    @Test
    fun amountOverTheBalanceCannotBeApplied() {
        loggedIn()
        // A new user with no red envelope has a balance below 10元.
        val (screen, amounts) = withdrawScreen()
        amounts.first { it.amount() == "10元" }.performClick()
        val cash = screen.findViewById<Button>(R.id.cashButton)
        assertEquals("余额不足", cash.text)
        // The button shows the shortfall and is disabled, so no withdrawal can start.
        assertFalse(cash.isEnabled)
    }
}
