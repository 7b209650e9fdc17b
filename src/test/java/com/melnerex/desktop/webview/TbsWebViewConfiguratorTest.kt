/*
 * Loads one page in a TbsWebView under Robolectric. It checks that TbsWebViewConfigurator.create
 * turns on JavaScript and reports start, progress 100 and a successful end to its
 * WebViewLoadingListener. It also expects a WebViewClient set on the view after create to still
 * receive onPageFinished with the loaded url.
 */
package com.melnerex.desktop.webview

import android.app.Activity
import android.os.Looper
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.webview.WebViewLoadingListener
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TbsWebViewConfiguratorTest {

    @Test
    fun pageLoadReachesTheListenerAndEveryClientSetOnTheView() {
        ActivityStackManager.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = TbsWebView(activity)
        val events = mutableListOf<String>()
        TbsWebViewConfigurator.create(webView, object : WebViewLoadingListener {
            override fun onLoadStart() { events += "start" }
            override fun onLoading(p: Float) { events += "progress ${p.toInt()}" }
            override fun onLoadEnd(success: Boolean) { events += "end $success" }
        })
        var finished: String? = null
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) { finished = url }
        })

        webView.loadUrl("http://news.example/page.html")
        // The load callbacks run only when the main looper is idled, so every assertion comes
        // after this step.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(events.containsAll(listOf("start", "progress 100")))
        // The end event must come last, after any progress reports, and must carry true.
        assertEquals("end true", events.last())
        assertEquals("http://news.example/page.html", finished)
    }
}
