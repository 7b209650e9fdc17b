/*
 * Binds one new user to another new user's invitation code through the binding screen. Two logins
 * in a row create two accounts: the first account's base info is kept as the inviter, and the
 * second stays signed in as the one who binds. An empty submit must toast the missing-code error
 * before the real code is entered.
 */
package com.melnerex.desktop.mvp.view.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BindingInvitationCodeActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    private fun login() = assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })

    @Test
    fun bindInvitationCodeAfterTheEmptyCodeError() {
        login()
        // Captured before the second login replaces UserManager.userBaseInfo with the new account.
        val inviter = UserManager.userBaseInfo!!
        login()
        val activity = Robolectric.buildActivity(BindingInvitationCodeActivity::class.java).setup().get()
        // Runs the main looper's pending work so the screen's start-up has settled before the
        // clicks.
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.findViewById<EditText>(R.id.et_input_invitation_code)
        val submit = activity.findViewById<View>(R.id.btn_submit)
        submit.performClick()
        assertEquals("请输入邀请码！", ShadowToast.getTextOfLatestToast())

        input.setText(inviter.invitationCode)
        submit.performClick()
        // A disabled input marks that the bind reply was handled. After it, the hint names the
        // inviter's id and the submit button is gone.
        TestServer.idleUntil { !input.isEnabled }
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("我的师傅：${inviter.id}", input.hint)
        assertEquals(View.GONE, submit.visibility)
    }
}
