/*
 * Hosts a BaseWebView built in code as the whole screen and loads the "url" extra if it is
 * present. The activity registers itself through WebViewConnector as the loading listener, but its
 * callbacks are empty, so load events are ignored. onDestroy destroys the web view and suppresses
 * any exception it throws.
 */
package com.melnerex.desktop.webview

import android.app.Activity
import android.os.Bundle
import com.melnerex.universal.webview.WebViewConnector
import com.melnerex.universal.webview.WebViewLoadingListener

class JsAdvertisingActivity : Activity(), WebViewLoadingListener {

    /**
     * Created on its first use in onCreate.
     */
    private val webView by lazy { BaseWebView(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(webView)

        webView.updateLayerType()

        WebViewConnector.connect(webView, this)

        if (intent.hasExtra("url")) {
            val url = intent.getStringExtra("url")
            url?.let {
                webView.loadUrl(it)
            }

        }

    }


    override fun onDestroy() {
        runCatching {
            webView.destroy()
        }
        super.onDestroy()
    }

    override fun onLoading(newProgress: Float) {

    }

    override fun onLoadEnd(isSuccess: Boolean) {

    }

    override fun onLoadStart() {
    }
}
