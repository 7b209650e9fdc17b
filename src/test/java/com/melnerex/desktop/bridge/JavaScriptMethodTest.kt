/*
 * Checks that a controller page's button, through the jnsdk JavaScript bridge, starts a rewarded
 * video, and that the bridge's watching flag drops once the video closes. The test logs in through
 * RewardScreens and waits for AdControl's ad manager. It then opens the page in
 * TbsGeneralWebViewFragment, as the home screen does. Finally it calls, by reflection, whichever
 * bridge method the page's HTML names, so the test follows the page rather than a fixed name.
 */
package com.melnerex.desktop.bridge

import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.mvp.view.fragment.TbsGeneralWebViewFragment
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import com.melnerex.desktop.utils.RewardScreens.tapTheRewardedVideo
import com.melnerex.desktop.webview.TbsWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JavaScriptMethodTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun stack() = TestServer.newProcess()

    @Test
    fun pageButtonCallingJnsdkPlaysARewardedVideo() {
        val activity = loggedIn()
        // Waits up to 10 s until AdControl.adManager is set, so the video call below has an ad
        // manager to use.
        idleUntil { AdControl.adManager != null }
        // the controller tab's page, as the home screen opens it
        val page = "file:///android_asset/controller/index.html"
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TbsGeneralWebViewFragment(page)).commitNow()
        // The cast shows that TbsWebView's first child is the platform WebView. Its shadow holds
        // the loaded url and the interfaces added to it.
        val engine = activity.findViewById<TbsWebView>(R.id.web_view).getChildAt(0) as android.webkit.WebView
        assertEquals(page, shadowOf(engine).lastLoadedUrl)

        // its button's onclick calls window.jnsdk.<method>()
        val html = activity.assets.open("controller/index.html").reader().readText()
        // For an onclick that calls window.jnsdk.play(), this yields "play". The !! fails the test
        // if the page contains no such call.
        val method = Regex("""window\.jnsdk\.(\w+)\(\)""").find(html)!!.groupValues[1]
        val bridge = shadowOf(engine).getJavascriptInterface("jnsdk") as JavaScriptMethod
        // getMethod finds only a public method with no parameters, which matches how the page
        // calls it.
        bridge.javaClass.getMethod(method).invoke(bridge)
        // The flag must already be true right after the call, before the looper runs.
        assertTrue(bridge.watching.get())
        tapTheRewardedVideo()
        // the video closes and the page may play another
        idleUntil { !bridge.watching.get() }
        assertFalse(bridge.watching.get())
    }
}
