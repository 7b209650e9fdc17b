/*
 * Walks a fresh user's empty profile through the edit wizard, a chain of dialogs that the sex row
 * opens one after another. confirmLatestDialog always acts on the newest dialog, so its calls
 * follow the wizard's order: sex, birthday, hobbies, education, then a last step whose button
 * reads the finish label. Hobbies need at least three picks, so a two-pick confirm must toast and
 * leave that dialog up for one more pick. After the last confirm the test waits for the save, then
 * checks the stored profile and the screen's rows.
 */
package com.melnerex.desktop.mvp.view.activity

import android.os.Looper
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /**
     * Taps each given view in the newest dialog, then its confirm button. With no tags, the dialog
     * is confirmed as it opened.
     */
    private fun confirmLatestDialog(vararg tags: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        tags.forEach { dialog.findViewById<TextView>(it).performClick() }
        dialog.findViewById<TextView>(R.id.confirm).performClick()
    }

    @Test
    fun editProfileThroughTheWizard() {
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val hobby = activity.findViewById<TextView>(R.id.confirm_hobby)
        // The hobby row shows the not-chosen label once the empty profile has loaded, which is the
        // start the wizard needs.
        TestServer.idleUntil { hobby.text == "请选择" }

        // An empty profile: the sex row starts the wizard through birthday, hobbies, education and profession
        activity.findViewById<android.view.View>(R.id.fl_choose_sex).performClick()
        confirmLatestDialog()
        confirmLatestDialog()
        // Two hobbies are one short of the minimum, so this confirm only toasts. The next call
        // adds a third hobby in the same dialog.
        confirmLatestDialog(R.id.movie, R.id.music)
        assertEquals("请至少选择3项！", ShadowToast.getTextOfLatestToast())
        confirmLatestDialog(R.id.news)
        confirmLatestDialog()
        // Advances the main looper one second so the last step's dialog is up before its button
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("完成", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm).text)
        confirmLatestDialog()

        // The hobby row changes only after the save returns. It then shows the first hobby with a
        // suffix, while the stored value joins all three in pick order.
        TestServer.idleUntil { hobby.text != "请选择" }
        val info = UserManager.userBaseInfo!!
        assertEquals("电影,音乐,新闻", info.userHobby)
        // Birthday, sex and education hold what their dialogs offered, since those dialogs were
        // confirmed without taps.
        assertEquals("1990-01-01", info.userBirthday)
        assertEquals("电影等", hobby.text)
        assertEquals("男", activity.findViewById<TextView>(R.id.confirm_sex).text)
        assertEquals("小学", activity.findViewById<TextView>(R.id.confirm_education).text)
    }
}
