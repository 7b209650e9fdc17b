/*
 * Drives MineFragment under Robolectric against the server that TestServer.pointApp sets up once
 * for the class. Each test starts from a fresh logged-in user through loggedIn, or from a guest
 * through guest and homeFor. It attaches the fragment to the activity's content view with
 * commitNow, so the view exists at once. It then taps views and checks texts, dialogs, started
 * activities and the clipboard. Asynchronous results are waited out with idleUntil, and server
 * state is read back with await on UserManager calls.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.view.activity.LoginActivity
import com.melnerex.desktop.utils.RewardScreens.dialogWith
import com.melnerex.desktop.utils.RewardScreens.guest
import com.melnerex.desktop.utils.RewardScreens.homeFor
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import com.melnerex.desktop.utils.RewardScreens.tapTheRewardedVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /**
     * beforeOpening runs inside loggedIn after the login and before the activity is built, so
     * whatever it does on the server is in place when the fragment first loads. commitNow attaches
     * the fragment synchronously, so requireView works as soon as minePage returns.
     */
    private fun minePage(beforeOpening: () -> Unit = {}) = MineFragment().also {
        loggedIn(beforeOpening).supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /**
     * requireView throws if the fragment has no view yet, so this is only called after the
     * fragment has been attached.
     */
    private fun MineFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun minePageShowsTheUsersBalances() {
        val page = minePage {
            // await returns the SignInRsp delivered to the callback of signIn, so the sign-in has
            // finished on the server before the page is created.
            await<SignInRsp> { UserManager.signIn(false, it) }
            // The login fetched the account; the page asks again only a second after that.
            Thread.sleep(1000)
        }
        // The balances arrive asynchronously. Waiting on the gold text first means the cash text
        // asserted below comes from the same refresh: 10 gold from the sign-in done before
        // opening, and 0.00 cash.
        idleUntil { page.text(R.id.tv_gold_balance) == "10" }
        assertEquals("10", page.text(R.id.tv_gold_balance))
        assertEquals("0.00", page.text(R.id.tv_cash_balance))
    }

    @Test
    fun signInAndItsDoubleRewardAfterARewardedVideo() {
        val page = minePage()
        // For a new user, tapping fl_sign_in opens the sign-in dialog showing a count of one day.
        page.requireView().findViewById<View>(R.id.fl_sign_in).performClick()
        val signIn = dialogWith(R.id.tv_sign_in_confirm)
        assertEquals("已累计签到1天", signIn.findViewById<TextView>(R.id.tv_sign_in_day_count).text.toString())
        signIn.findViewById<View>(R.id.tv_sign_in_confirm).performClick()
        // Confirming the sign-in leads to a rewarded video, and tapping it earns the doubled
        // reward.
        tapTheRewardedVideo()
        val doubled = dialogWith(R.id.tv_sign_gold)
        // The dialog shows 10 for the doubling, and the account then holds 20, which is the 10 of
        // the sign-in plus those 10.
        assertEquals("10", doubled.findViewById<TextView>(R.id.tv_sign_gold).text.toString())
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        assertEquals(20L, UserManager.userAccountInfo!!.userGoldCoinBalance)
    }

    @Test
    fun eachEntryOfTheMenuGridOpensItsScreen() {
        val activity = loggedIn()
        // the bottom tabs decide which entries the grid holds
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(activity, it) })
        // Unlike minePage, the fragment is created only after the global setting is fetched,
        // because that setting decides which entries the grid holds.
        val page = MineFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.ll_container).visibility)
        val grid = page.requireView().findViewById<ViewGroup>(R.id.mine_grid_layout)
        // Each entry is clicked in turn and paired with the class of the activity it started, its
        // label being the entry's second child. nextStartedActivity consumes the intent, so each
        // pair sees only its own launch, and null if that entry started nothing.
        val opened = (0 until grid.childCount).map { grid.getChildAt(it) as ViewGroup }.map { entry ->
            entry.performClick()
            (entry.getChildAt(1) as TextView).text.toString() to
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className?.substringAfterLast('.')
        }
        // The list follows the grid's child order, so both the eight labels and their order are
        // checked.
        assertEquals(listOf("收支记录" to "BalanceOfPaymentsRecordsActivity", "提现记录" to "WithdrawRecordActivity",
            "绑邀请码" to "BindingInvitationCodeActivity", "邀请赚钱" to "InvitedToEarnActivity", "趣味游戏" to "CmGameActivity",
            "幸运抽奖" to "LuckyWheelActivity", "文章收藏" to "ArticleCollectionActivity", "刮刮赚钱" to "ScratchTicketActivity"), opened)
    }

    @Test
    fun faqAndAboutUsOpenTheServersPagesInTheWebPageScreen() {
        val page = minePage()
        page.requireView().findViewById<View>(R.id.ll_faq).performClick()
        // openedWebPage yields a title and page text. Each page is checked before the next click,
        // so the two pages cannot be mixed up.
        TestServer.openedWebPage().let { (title, text) -> assertEquals("常见问题", title); assertTrue(text.contains("<h3>常见问题</h3>")) }
        page.requireView().findViewById<View>(R.id.ll_about_us).performClick()
        TestServer.openedWebPage().let { (title, text) -> assertEquals("关于我们", title); assertTrue(text.contains("<h3>关于我们</h3>")) }
    }

    @Test
    fun aGuestWhoLogsInFromMineSeesTheirNameAndCopiesTheirInvitationCode() {
        val home = homeFor(guest())
        // The tab holding the text 我的 is found by its label rather than by its position among the
        // navigation view's children.
        val tabs = home.findViewById<ViewGroup>(R.id.navigation).getChildAt(0) as ViewGroup
        (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { tab -> ArrayList<View>().also { tab.findViewsWithText(it, "我的", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }.performClick()
        // As a guest, tapping 我的 starts LoginActivity. The activity is built from the intent taken
        // off the application shadow.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The agreement has to be ticked before the WeChat login button is tapped, and the test
        // then waits until the login activity is finishing.
        login.findViewById<View>(R.id.iv_btn_agree).performClick()
        login.findViewById<View>(R.id.login_wechat).performClick()
        idleUntil { login.isFinishing }

        val user = UserManager.getUserBaseInfo()!!
        // The page checked is the MineFragment home already holds, and single fails if there is
        // none or more than one.
        val page = home.supportFragmentManager.fragments.single { it is MineFragment } as MineFragment
        idleUntil { page.text(R.id.tv_header_name) == user.nickName }
        assertEquals(user.nickName, page.text(R.id.tv_header_name))
        assertEquals(user.invitationCode, page.text(R.id.tv_invitation_code))
        page.requireView().findViewById<View>(R.id.ll_invite_code).performClick()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping ll_invite_code puts the invitation code into the first item of the primary clip.
        assertEquals(user.invitationCode, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
