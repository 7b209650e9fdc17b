/*
 * Wires settings, a chrome client and a view client into a WebView, and forwards progress, page
 * start, page finish and main-frame errors to an optional WebViewLoadingListener. Instances come
 * only from the companion's connect and init. Each creates a connector, wires the view in one step
 * and returns the connector so that shouldOverrideUrlLoading can be set later. Http links load in
 * the same view; other schemes go to the system as a browsable VIEW intent.
 */
package com.melnerex.universal.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melnerex.universal.manager.ActivityStackManager

class WebViewConnector private constructor() {
    /**
     * When set, this decides every navigation and the built-in handling is skipped. The client
     * reads it at each navigation, so setting it after connect still takes effect.
     */
    var shouldOverrideUrlLoading: ((WebView?, String?) -> Boolean)? = null


    private fun connect(view: WebView, listener: WebViewLoadingListener? = null) {
        initSettings(view)
        setChromeClient(view, listener)
        setViewClient(view, listener)
    }

    private fun init(view: WebView) {
        connect(view)
    }

    private fun setChromeClient(view: WebView, listener: WebViewLoadingListener?) {
        view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress arrives as an Int from 0 to 100 and is passed on unscaled.
                listener?.onLoading(newProgress.toFloat())
            }
        }
    }

    private fun setViewClient(view: WebView, loadingListener: WebViewLoadingListener?) {
        view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadingListener?.onLoadStart()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Reported as success at every page finish; failures are signalled separately
                // through onReceivedError.
                loadingListener?.onLoadEnd(true)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling stops loading any page whose certificate raises an error.
                handler?.cancel()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures end the load as failed; subresource errors are ignored.
                if (request?.isForMainFrame == true) {
                    loadingListener?.onLoadEnd(false)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                shouldOverrideUrlLoading?.let { return it(view, url) }
                // A URL with this prefix that ends in "end" and contains both & and to= is
                // consumed: true is returned and nothing loads.
                if (url!!.startsWith("http://www.adcamp.com") && url.endsWith("end")) {
                    if (url.contains("&") && url.contains("to=")) {
                        val arz = url.split("&")
                        if (arz.isNotEmpty()) {
                            val arz2 = arz[1].split("=")
                            if (arz2.size > 1) {
                                val target = arz2[1]
                                return true
                            }
                        }
                        return true
                    }
                }
                // Covers https too; after loadUrl, returning true stops the WebView from loading
                // the same URL a second time.
                if (url.startsWith("http")) {
                    view!!.loadUrl(url)
                } else {
                    try {
                        val it = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        it.addCategory(Intent.CATEGORY_BROWSABLE)
                        // With component and selector cleared, only the URI and the browsable
                        // category choose the target activity.
                        it.component = null
                        it.selector = null
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // Any exception, such as no app for the scheme or no top activity, is
                        // caught and dropped.
                        ActivityStackManager.getTopActivity()!!.startActivity(it)
                    } catch (e: Exception) {
                    }

                }
                return true
            }
        }
    }

    private fun initSettings(view: WebView) {
        WebViewSettings.set(view)
    }

    companion object {

        fun connect(webView: WebView, listener: WebViewLoadingListener? = null): WebViewConnector {
            val connector = WebViewConnector()
            connector.connect(webView, listener)
            return connector

        }

        fun init(webView: WebView): WebViewConnector {
            val connector = WebViewConnector()
            connector.init(webView)
            return connector
        }
    }
}
