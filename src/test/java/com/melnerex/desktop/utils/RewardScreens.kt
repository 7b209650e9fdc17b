/*
 * Gives the reward tests their starting states and the taps they share. loggedIn and guest call
 * TestServer.newProcess, clear the session, refresh the app setting from the server, and then
 * build a bare AppCompatActivity. homeFor fetches the global setting through that activity before
 * opening HomeActivity. dialogWith and tapTheRewardedVideo wait on the latest ShadowDialog for a
 * given view or placeholder.
 */
package com.melnerex.desktop.utils

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.view.activity.HomeActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import standin.StandIns
import java.util.UUID

/** What the reward tests share: a new logged-in user as the splash leaves them, and the dialogs they tap. */
object RewardScreens {
    /** Logs a new user in, loads the settings and starts the ad SDK as the splash does; then an activity on top. */
    fun loggedIn(beforeOpening: () -> Unit = {}): AppCompatActivity {
        TestServer.newProcess()
        UserManager.clearSession()
        // A random UUID is passed as the WeChat identifier, so every call logs in a different user
        // with fresh balances and tasks.
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        // AdControl.init runs after the login and settings and before beforeOpening, so the ad SDK
        // is started by the time beforeOpening or the page needs it.
        AdControl.init()
        beforeOpening()
        // The activity is built last, after beforeOpening, so the screens created on it see
        // everything done before.
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** A guest as a first launch leaves them: no session, the settings loaded as the splash does; then an activity on top. */
    fun guest(): AppCompatActivity {
        TestServer.newProcess()
        UserManager.clearSession()
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Home as the splash opens it for the user of [owner] ([guest] or [loggedIn]), once the global setting (its tabs) is loaded. */
    fun homeFor(owner: AppCompatActivity): HomeActivity {
        // The global setting decides home's tabs, so it is fetched before HomeActivity is built.
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(owner, it) })
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** The dialog on top once it shows a view with [id]. */
    fun dialogWith(id: Int): Dialog {
        // The latest dialog must be showing and must contain the view. An earlier or closing
        // dialog without it keeps the wait going.
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Taps the rewarded video's placeholder once it shows (its download is taken); it then closes by itself. */
    fun tapTheRewardedVideo() {
        // The placeholder is the first child of the showing dialog's content whose background is a
        // ColorDrawable of StandIns.AD_COLOR. Any other dialog yields null, so the wait continues.
        fun placeholder() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<ViewGroup>(android.R.id.content)
            ?.getChildAt(0)?.takeIf { (it.background as? ColorDrawable)?.color == StandIns.AD_COLOR }
        idleUntil { placeholder() != null }
        // The placeholder is looked up again rather than kept from the wait, and tapping it is
        // what the callers rely on for the reward.
        placeholder()!!.performClick()
    }
}
