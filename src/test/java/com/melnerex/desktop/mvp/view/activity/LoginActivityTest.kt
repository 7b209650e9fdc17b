/*
 * Checks LoginActivity in two ways. The WeChat login is refused until the agreement box is ticked,
 * and after login the activity finishes and opens the caller's page with the caller's extras. The
 * agreement and privacy links open web pages named by the server's global settings. Each test
 * starts with TestServer.newProcess(), and the first also clears the session so the button really
 * goes through login.
 */
package com.melnerex.desktop.mvp.view.activity

import android.content.Intent
import android.view.View
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.channel.news.list.detail.NewsInformationDetailActivity
import com.melnerex.desktop.mvp.model.enums.PageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
class LoginActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun logInWithWeChatAndLandBackOnTheCaller() {
        TestServer.newProcess()
        UserManager.clearSession()
        // as the news detail's reward float opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("callerType", PageType.NewsDetailPage.value).putExtra("data", 42L)
            .putExtra("rewardType", RewardArticleType.Article.toString()).putExtra("type", "Hot").putExtra("position", 3)
        // The extras mark the caller as the news detail page, with data 42 and position 3, which
        // the started detail must carry back.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.login_wechat).performClick()
        // The first tap comes before agreeing, so only the refusal toast appears and no login
        // starts.
        assertEquals("勾选下方我同意，才可以登录", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.iv_btn_agree).performClick()
        activity.findViewById<View>(R.id.login_wechat).performClick()
        // The activity finishes only after the login round trip, so userId is checked after this
        // wait.
        TestServer.idleUntil { activity.isFinishing }
        assertNotEquals(0L, UserManager.userId)
        // nextStartedActivity is read from the login activity's shadow, so it is the page the
        // login screen itself started.
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(NewsInformationDetailActivity::class.java.name, detail.component!!.className)
        // The -1 defaults make a missing extra fail: 42 and 3 must come through unchanged.
        assertEquals(42L, detail.getLongExtra("data", -1))
        assertEquals(3, detail.getIntExtra("position", -1))
    }

    @Test
    fun agreementAndPrivacyLinksOpenTheServersPages() {
        TestServer.newProcess()
        // the settings the splash loads name the pages
        assertTrue(TestServer.await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val opened = listOf(R.id.tv_user_agreement, R.id.tv_user_privacy_agreement).map {
            activity.findViewById<View>(it).performClick()
            // openedWebPage yields a title and an HTML text; the text must contain the title as an
            // h3, and the map keeps the titles in click order.
            TestServer.openedWebPage().let { (title, text) -> assertTrue(text.contains("<h3>$title</h3>")); title }
        }
        assertEquals(listOf("用户协议", "隐私政策"), opened)
    }
}
