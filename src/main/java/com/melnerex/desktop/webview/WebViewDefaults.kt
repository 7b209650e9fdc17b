/*
 * Sets one fixed group of flags on a web view's settings; call configure before the first load so
 * every page uses them.
 */
package com.melnerex.desktop.webview

import android.annotation.SuppressLint
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * The X5 web view's settings, as universal WebViewSettings sets them for the system web view.
 */
object WebViewDefaults {
    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Every load goes to the network, never to the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }
}
