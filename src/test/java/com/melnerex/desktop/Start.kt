/*
 * Walks the app from its launcher activity to HomeActivity under Robolectric and prints what Home
 * shows. The BeforeClass step points the app at TestServer once for the whole class. The test then
 * builds each started screen in turn, letting TestServer idle between screens, and at the end
 * dumps the visible texts of Home and of any dialog over it.
 */
package com.melnerex.desktop

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.mvp.view.activity.HomeActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start (README "Start"): the app in its host, Robolectric, against the server replacement on a
 * free loopback port. Robolectric creates MyApplication from the manifest; the manifest's launcher
 * activity is launched, and each screen the app starts after it, until Home shows; then Home and the
 * texts it shows are printed.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.pointApp()
            // -Dtabs=more serves the second set of bottom tabs (README "Start").
            TestServer.serveTabs(System.getProperty("tabs"))
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The user allows what the splash asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen: Activity
        do {
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            println("Screen: ${screen.javaClass.name}")
            // Idles until this screen is Home or has started another screen, so slow server
            // replies are waited for.
            TestServer.idleUntil { screen is HomeActivity || shadowOf(app).peekNextStartedActivity() != null }
            // nextStartedActivity removes the intent it returns; when none is left, the loop ends
            // on the current screen.
            intent = shadowOf(app).nextStartedActivity ?: break
        } while (screen !is HomeActivity)
        // Home's pages load their content from the server meanwhile.
        val loaded = System.currentTimeMillis() + 3000
        // Idles for three seconds of wall time so that queued work and server replies on Home can
        // finish.
        TestServer.idleUntil { System.currentTimeMillis() > loaded }
        println("On screen: ${screen.javaClass.name}")
        // Printed before the check, so a run that never reaches Home still shows where it stopped.
        texts(screen.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Dialog over it:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        check(screen is HomeActivity) { "Home did not show" }
    }

    private fun texts(view: View): List<String> = when {
        // Views that are hidden or clipped fully off screen contribute nothing, and neither do
        // their children.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
