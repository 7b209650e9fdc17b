/*
 * Checks the update prompt against the version the test server reports, using Robolectric's shadow
 * package manager to set the installed version code. Each test sets a version, refreshes the
 * global settings from the server, then calls AppUpdater.checkUpdate on a plain activity. A newer
 * server version must show a dialog whose confirm button downloads the apk and starts an install;
 * an equal version must show nothing.
 */
package com.melnerex.desktop.ad

import android.app.Activity
import android.app.Application
import android.os.Environment
import android.widget.Button
import android.widget.TextView
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun stack() = TestServer.newProcess()
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** The installed app's version, then the settings the server answers it with. */
    private fun installedVersion(code: Int) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).setLongVersionCode(code.toLong())
        // The refresh must report true before checkUpdate reads the settings.
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
    }

    @Test
    fun updateCheckOffersTheServersNewerVersionAndDownloadsIt() {
        installedVersion(1)
        // The downloaded apk is expected in the public Downloads folder.
        val downloads = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
        assertTrue(AppUpdater.checkUpdate(activity, true))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("新版本 2：修复已知问题", dialog.findViewById<TextView>(R.id.content).text.toString())
        dialog.findViewById<Button>(R.id.enter).performClick()
        // The download runs asynchronously; idling stops once the install intent has been started.
        TestServer.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertFalse(dialog.isShowing)
        // Exactly one file, byte-for-byte equal to the update.apk the server serves from its media
        // folder.
        val apk = downloads.listFiles()!!.single()
        assertArrayEquals(File("stubs/apiserver/media/update.apk").readBytes(), apk.readBytes())
        // The install intent points at the downloaded file.
        assertTrue(install.data.toString().endsWith(apk.name))
    }

    @Test
    fun updateCheckStaysQuietWhenTheVersionIsCurrent() {
        installedVersion(2)
        // Version 2 equals the server's version, so there is no update and no dialog.
        assertFalse(AppUpdater.checkUpdate(activity, true))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
