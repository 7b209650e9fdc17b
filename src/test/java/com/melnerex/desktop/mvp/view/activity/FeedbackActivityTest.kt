/*
 * Sends feedback from a new user's feedback screen after first tripping the length check. A
 * five-character text must toast the more-than-10 rule and leave the activity open. A longer text
 * is then submitted, and the activity must finish with a success toast. The server must then
 * report exactly one unread feedback item for the account, the one just sent, since the account is
 * new.
 */
package com.melnerex.desktop.mvp.view.activity

import android.widget.EditText
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun sendFeedbackAfterTheTooShortError() {
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val content = activity.findViewById<EditText>(R.id.content)
        content.setText("金币没到账")
        activity.findViewById<android.view.View>(R.id.send_suggestion).performClick()
        assertEquals("请输入超过10个字", ShadowToast.getTextOfLatestToast())
        // The short text is stopped on the screen, so the activity is still open.
        assertFalse(activity.isFinishing)

        content.setText("昨天签到的金币一直没有到账，请帮忙查一下")
        activity.findViewById<android.view.View>(R.id.send_suggestion).performClick()
        // Finishing marks that the submit reply was handled; the success toast has been shown by
        // then.
        TestServer.idleUntil { activity.isFinishing }
        assertEquals("提交成功，可在反馈记录查看!", ShadowToast.getTextOfLatestToast())
        assertEquals(1, await<Int> { UserManager.fetchFeelBackNotReadCount(it) })
    }
}
