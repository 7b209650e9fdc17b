/*
 * Drives UserManager's session life cycle against the test server through its callback API, using
 * TestServer.await to run the looper until each answer. Every test starts logged out through
 * clearSession, and login creates a user from a random id, so balances and sessions do not carry
 * over between tests. Assertions read UserManager's fields and Robolectric's toast record, where
 * the server's errors surface.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.desktop.data.TestServer.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun loggedOut() = UserManager.clearSession()

    /**
     * A random UUID as the code gives each test its own account, which the first test shows starts
     * with a balance of 0.
     */
    private fun login() = assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })

    @Test
    fun weChatLoginStoresTokenAndUserIdAndLaterCallsCarryIt() {
        login()
        assertNotEquals(0L, UserManager.userId)
        assertTrue(UserManager.token.isNotEmpty())
        // After login, the token is also the one sent with later calls. The account fetch below
        // succeeds only if the server accepts it.
        assertEquals(UserManager.token, UserManager.authToken)
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        assertEquals(0L, UserManager.userAccountInfo!!.userGoldCoinBalance)
    }

    @Test
    fun signInUpdatesTheAccountInfo() {
        login()
        // signIn's answer carries the coins granted. Because the new account started at 0, the
        // balance must equal exactly that amount.
        val gold = await { UserManager.signIn(false, it) }.signGold
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        assertEquals(gold.toLong(), UserManager.userAccountInfo!!.userGoldCoinBalance)
    }

    @Test
    fun withdrawalOverTheBalanceReportsTheServersError() {
        login()
        // The first option offered. Taken together with a new account's zero balance, it is over
        // the balance.
        val option = await { UserManager.fetchSystemWithdrawInfo(it) }.first()
        assertTrue(await<Boolean> { UserManager.setWeChatAccount("张三", "zs_wx", it) })
        // If this callback is ever called, the test fails. The expected outcome is only the error
        // toast.
        UserManager.submitWithdrawApply(option.id, ThirdPaymentChannel.WeChatPay) { throw AssertionError("paid out $it") }
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutClearsTheSession() {
        login()
        await<Unit> { done -> UserManager.logout { done(Unit) } }
        assertEquals(0L, UserManager.userId)
        assertEquals("", UserManager.token)
        assertNull(UserManager.userBaseInfo)
    }

    @Test
    fun loggedOutUserIsSentToLoginAndAnExpiredTokenEndsTheSession() {
        // With no session, checkLoginOrRoute must answer false and show the login prompt as a
        // toast.
        assertFalse(UserManager.checkLoginOrRoute())
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast())
        login()
        // The fetched flag is cleared and a token the server rejects is put in place. The fetch
        // then reaches the server, and its unauthorized answer must end the session.
        UserManager.setAccountFetched(false)
        UserManager.authToken = "expired"
        assertFalse(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        assertEquals(0L, UserManager.userId)
        assertEquals("", UserManager.token)
    }

    @Test
    fun accountInfoAskedAgainWithinASecondIsAnsweredWithoutACall() {
        login()
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfo(it) })
        // A call would come back unauthorized and end the session.
        UserManager.authToken = "expired"
        // Within a second of the last fetch, the throttled call must answer true without a
        // request. The session surviving the rejected token shows that no request was made.
        assertTrue(await<Boolean> { UserManager.fetchUserAccountInfoThrottled(it) })
        assertNotEquals(0L, UserManager.userId)
    }

    @Test
    fun savedSettingsStayWhileTheyAreAskedForAgain() {
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        // The answer comes later; until then, or if it never comes, the saved copy is what is read.
        UserManager.refreshAppGlobalSetting { }
        assertNotNull(UserManager.getAppGlobalSetting())
    }
}
