/*
 * Creates a new WeChat user with one cash entry (the novice red envelope) and one coin entry (the
 * first-day sign-in). It then opens the payments-records screen and checks that each tab lists its
 * own entry first. Rows are reached through the ViewPagerAdapter's fragments and their recycler
 * views. A row exists only once its page has a view and its list has laid out, so every check
 * first waits for it.
 */
package com.melnerex.desktop.mvp.view.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnerex.desktop.R
import com.melnerex.desktop.adapter.ViewPagerAdapter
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
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BalanceOfPaymentsRecordsActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun cashAndCoinTabsListTheirOwnRecords() {
        // A fresh process state and a cleared session keep an earlier test's user out of the
        // records; the random id makes the login create a brand-new account.
        TestServer.newProcess()
        UserManager.clearSession()
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        await<Any> { UserManager.receiveNoviceRedEnvelope(it) }
        await<Any> { UserManager.signIn(false, it) }

        val records = Robolectric.buildActivity(BalanceOfPaymentsRecordsActivity::class.java).setup().get()
        val tabs = records.findViewById<TabLayout>(R.id.st_tab)
        assertEquals(listOf("现金记录", "猫粮记录"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pages = records.findViewById<ViewPager>(R.id.view_pager).adapter as ViewPagerAdapter
        // Returns null until that tab's fragment has a view and its list shows a row.
        fun firstRow(tab: Int) = pages.getItem(tab).view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.getChildAt(0)?.findViewById<TextView>(R.id.type)?.text?.toString()

        idleUntil { firstRow(0) != null }
        assertEquals("新人红包", firstRow(0))
        // The coin page's row is awaited only after its tab is selected.
        tabs.getTabAt(1)!!.select()
        idleUntil { firstRow(1) != null }
        assertEquals("第1天签到", firstRow(1))
    }
}
