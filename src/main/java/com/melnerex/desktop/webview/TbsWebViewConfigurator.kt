/*
 * Sets up a TbsWebView with shared settings plus a page client and a chrome client, and forwards
 * load start, progress, finish and main-frame failure to an optional WebViewLoadingListener. The
 * private constructor means instances come only from create, which binds everything before
 * returning. Error codes are also posted on the "tbs_load_error" LiveEventBus channel for other
 * subscribers. Each navigation goes first to urlInterceptor when it is set; otherwise http and
 * file URLs load in the same view and any other scheme is handed to an ACTION_VIEW intent.
 */
package com.melnerex.desktop.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.webview.OnScrollChangeListener
import com.melnerex.universal.webview.WebViewLoadingListener

class TbsWebViewConfigurator private constructor() {
    companion object {
        /**
         * Builds the configurator and binds all clients in one step, so the WebView is ready once
         * this returns; the returned object is the one whose urlInterceptor the page client reads
         * on every navigation.
         */
        fun create(
            webView: TbsWebView,
            loadingListener: WebViewLoadingListener? = null,
            scrollListener: OnScrollChangeListener? = null,
        ): TbsWebViewConfigurator {
            return TbsWebViewConfigurator().also { configurator ->
                configurator.bindListeners(
                    webView,
                    loadingListener,
                    scrollListener
                )
            }
        }
    }

    /**
     * Its result is returned as-is from shouldOverrideUrlLoading: true stops the WebView from
     * loading the URL itself, false lets it load normally; only a null interceptor reaches the
     * default handling.
     */
    var urlInterceptor: ((webView: WebView?, url: String) -> Boolean)? = null
        private set

    private fun bindListeners(
        webView: TbsWebView,
        loadingListener: WebViewLoadingListener?,
        scrollListener: OnScrollChangeListener?
    ) {
        // Settings are applied before the clients are attached, so page callbacks only run on an
        // already configured view.
        applySettings(webView)
        bindWebViewClient(webView, loadingListener)
        bindChromeClient(webView, loadingListener)
        if (scrollListener != null) {
            webView.setScrollChangedListener(scrollListener)
        }
    }

    private class ProgressChromeClient(
        private val l: WebViewLoadingListener?
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress is passed unscaled in the 0–100 range, e.g. 42 becomes 42.0f, not 0.42f.
            l?.onLoading(newProgress.toFloat())
        }
    }

    private fun bindChromeClient(
        webView: TbsWebView,
        loadingListener: WebViewLoadingListener?
    ) {
        webView.setWebChromeClient(
            ProgressChromeClient(
                loadingListener
            )
        )
    }

    private fun bindWebViewClient(
        webView: TbsWebView,
        loadingListener: WebViewLoadingListener?
    ) {
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
                loadingListener?.onLoadStart()

            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                loadingListener?.onLoadEnd(true)
            }


            // The error itself is not inspected, so every SSL error ends in cancel, and no loading
            // listener is told about it here.
            override fun onReceivedSslError(
                webView: WebView?,
                receivedSslError: SslErrorHandler?,
                sslError: SslError?
            ) {
                // reject pages with an invalid certificate
                receivedSslError?.cancel()
            }

            override fun onReceivedError(
                webView: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(webView, request, error)
                // Subresource failures such as images or scripts stop here; a null request gives
                // null == false, which is false, so it is treated like a main-frame error.
                if (request?.isForMainFrame == false) return
                loadingListener?.onLoadEnd(false)
                // A null error still reports onLoadEnd(false) but posts no event.
                error?.errorCode?.let { errorCode ->
                    LiveEventBus.get().with("tbs_load_error", Int::class.javaObjectType).post(
                        errorCode
                    )
                }
            }

            // This older overload has no main-frame check, so every failure it receives reports
            // and posts.
            override fun onReceivedError(
                webView: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                loadingListener?.onLoadEnd(false)
                // javaObjectType gives the boxed Integer class, so the channel's type matches
                // subscribers that use the boxed type.
                LiveEventBus.get().with("tbs_load_error", Int::class.javaObjectType).post(
                    errorCode
                )
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                return urlInterceptor?.invoke(webView, url) ?: run {
                    // The "http" prefix also matches https; URLs with other schemes, such as tel:
                    // or mailto:, go to the intent branch.
                    if (url.startsWith("http") || url.startsWith("file")) {
                        webView?.loadUrl(url)
                    } else {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            // NEW_TASK allows starting from a context that is not an activity;
                            // SINGLE_TOP reuses the target if it is already on top.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            ActivityStackManager.startActivity(intent)
                        } catch (e: Exception) {
                            // A failure, such as no app handling the scheme, is only logged, and
                            // the URL is still reported as handled.
                            e.loge()
                        }
                    }
                    // Both branches return true, so the WebView never loads on its own; http and
                    // file pages load only through the explicit loadUrl call.
                    return@run true
                }
            }
        })
    }

    private fun applySettings(webView: WebView) {
        WebViewDefaults.configure(webView)
    }
}
