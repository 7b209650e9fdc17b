/*
 * Makes one WebView feed each WebViewClient and WebChromeClient callback to several listeners. The
 * view installs two private wrappers as its real clients. Each wrapper keeps a list of added
 * clients plus one primary client. Every callback runs the listed clients first, in the order they
 * were added, and ignores what they return. It then runs the primary client, or the platform
 * default if there is none, and only that result goes back to the WebView. Setting a client
 * through the standard setters makes it the new primary and moves the old primary into the list,
 * so earlier clients keep getting callbacks.
 */
package com.melnerex.universal.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 可将回调同时转发给多个WebViewClient / WebChromeClient 的webView
 *
 * @property chromeClient WebChromeClient的包装类
 * @property viewClient WebViewClient的包装类
 */
open class CommonWebView : WebView {
    /**
     * Built once per view and installed as the platform's chrome client in the constructor. All
     * adding, removing and setting of chrome clients goes through this object instead of the
     * WebView itself.
     */
    private val chromeClient = ChromeClientWrapper()
    /**
     * Counterpart of chromeClient for WebViewClient callbacks. It stays installed for the life of
     * the view, because the setWebViewClient override below never hands a client to the platform.
     */
    private val viewClient = ViewClientWrapper()

    /**
     * Passes null attributes to the next constructor, which passes a default style attribute of 0
     * to the full one.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs the property initializers above after the WebView constructor returns and before
     * this body, so both wrappers already exist here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Calls super to skip the final overrides below. Those would store the wrapper as its own
        // primary client, so it would forward every callback to itself without end, and the
        // platform would never receive the wrapper.
        super.setWebChromeClient(chromeClient)
        super.setWebViewClient(viewClient)
    }

    /**
     * 向包装类中添加WebChromeClient，可以用来添加self和第三方
     * 该CommonWebView依然持有原有的ChromeClient
     */
    fun addClient(webChromeClient: WebChromeClient) {
        // Added clients are notified before the primary client, and their return values are
        // discarded. Adding a client that is already in the list does nothing.
        chromeClient.addClient(webChromeClient)
    }

    /**
     * 向包装类中添加WebViewClient，可以用来添加self和第三方
     */
    fun addClient(webViewClient: WebViewClient) {
        // Same rules as the chrome overload: no duplicate entries, notified before the primary,
        // results ignored.
        viewClient.addClient(webViewClient)
    }

    /**
     * 移除一个WebViewClient
     */
    fun removeClient(webViewClient: WebViewClient) {
        // Works only on the added list. A client installed through setWebViewClient stays primary
        // until another one replaces it or clearWebViewClient runs.
        viewClient.remove(webViewClient)
    }

    /**
     * 移除一个WebChromeClient
     */
    fun removeClient(webChromeClient: WebChromeClient) {
        // Like the WebViewClient overload, this never touches the primary set through
        // setWebChromeClient.
        chromeClient.remove(webChromeClient)
    }

    /**
     * Final, and it never calls super, so the platform keeps the wrapper and subclasses cannot
     * bypass it. The new client becomes primary. For example, set A then set B gives list [A] and
     * primary B, so A still sees each callback but only B's result counts.
     */
    final override fun setWebViewClient(client: WebViewClient) {
        if (viewClient.webViewClient != null) {
            // Moves the old primary into the list; addClient skips it if it is already there.
            // Setting the same client A twice leaves A both in the list and as primary, so A
            // receives each callback twice.
            viewClient.addClient(viewClient.webViewClient!!)
        }
        viewClient.webViewClient = client
    }


    /**
     * Accepts null. A null client still moves the current primary into the list, then leaves no
     * primary, so callbacks fall back to the WebChromeClient defaults while the old client keeps
     * being notified.
     */
    final override fun setWebChromeClient(client: WebChromeClient?) {
        if (chromeClient.chromeClient != null) {
            chromeClient.addClient(chromeClient.chromeClient!!)
        }
        chromeClient.chromeClient = client
    }

    /**
     * 尽量不要调用该方法
     * 清除后，我们不会再向您的WebViewClient中转发回调
     * 除非你调用了 WebView.setWebViewClient
     */
    fun clearWebViewClient() {
        // Drops the added list as well as the primary, so no client set or added before this call
        // receives callbacks afterward.
        viewClient.clear()
    }

    /**
     * 尽量不要调用该方法
     * 清除后，我们不会再向您的WebChromeClient中转发回调
     * 除非你调用了 WebView.setWebChromeClient
     */
    fun clearWebChromeClient() {
        // Empties both the primary slot and the added list of the chrome wrapper.
        chromeClient.clear()
    }


    /**
     * WebViewClient代理类
     */
    private class ViewClientWrapper : WebViewClient() {
        /**
         * A CopyOnWriteArrayList iterates over a snapshot. A client added or removed during a
         * callback does not disturb the loop that is running and takes effect from the next
         * callback.
         */
        private val clients: MutableList<WebViewClient> =
                CopyOnWriteArrayList()
        /**
         * The primary client. It is the only client whose return value is passed back to the
         * WebView; when it is null, the WebViewClient default is used.
         */
        var webViewClient: WebViewClient? = null

        /**
         * contains compares with equals, so any client equal to one already in the list is not
         * added again.
         */
        internal fun addClient(client: WebViewClient) {
            if (clients.contains(client)) {
                return
            }
            clients.add(client)
        }

        /**
         * Removing a client that is not in the list has no effect.
         */
        internal fun remove(client: WebViewClient) {
            clients.remove(client)
        }

        /**
         * After this call every callback runs only the WebViewClient base behaviour, until a new
         * client is set or added.
         */
        internal fun clear() {
            webViewClient = null
            clients.clear()
        }

        /**
         * Shows the pattern every override below follows: each added client in list order, then
         * the primary client if one is set, otherwise the superclass default.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            for (client in clients) {
                client.onPageFinished(view, url)
            }
            if (webViewClient != null) {
                webViewClient!!.onPageFinished(view, url)
            } else {
                super.onPageFinished(view, url)
            }

        }


        /**
         * Responses from the added clients are computed and thrown away. A non-null response from
         * the primary is used; otherwise the superclass default is returned, which is null and
         * lets the WebView load the URL itself.
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            for (client in clients) {
                client.shouldInterceptRequest(view, url)
            }
            if (webViewClient != null) {
                val response = webViewClient!!.shouldInterceptRequest(view, url)
                if (response != null) {
                    return response
                }
            }
            return super.shouldInterceptRequest(view, url)
        }

        /**
         * The request-based overload follows the same rule: only a non-null response from the
         * primary client replaces the default.
         */
        @RequiresApi(21)
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            for (client in clients) {
                client.shouldInterceptRequest(view, request)
            }
            if (webViewClient != null) {
                val response = webViewClient!!.shouldInterceptRequest(view, request)
                if (response != null) {
                    return response
                }
            }
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * The Boolean result is never null, so the elvis falls back to super only when no primary
         * client is set, not when the primary returns false.
         */
        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            for (client in clients) {
                client.shouldOverrideKeyEvent(view, event)
            }
            return webViewClient?.shouldOverrideKeyEvent(view, event) ?: super.shouldOverrideKeyEvent(view, event)
        }

        /**
         * The single SafeBrowsingResponse object goes to every added client and then to the
         * primary, so any of them can act on the same pending decision.
         */
        @RequiresApi(27)
        override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, response: SafeBrowsingResponse?) {
            for (client in clients) {
                client.onSafeBrowsingHit(view, request, threatType, response)
            }
            if (webViewClient == null) {
                super.onSafeBrowsingHit(view, request, threatType, response)
            } else {
                webViewClient!!.onSafeBrowsingHit(view, request, threatType, response)
            }
        }

        /**
         * Only notifies clients and returns nothing, so every client is simply called once, in
         * order.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            for (client in clients) {
                client.doUpdateVisitedHistory(view, url, isReload)
            }
            if (webViewClient == null) {
                super.doUpdateVisitedHistory(view, url, isReload)
            } else {
                webViewClient!!.doUpdateVisitedHistory(view, url, isReload)
            }
        }

        /**
         * Every added client gets the same error code, description and failing URL before the
         * primary client or the default runs.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            for (client in clients) {
                client.onReceivedError(view, errorCode, description, failingUrl)
            }
            if (webViewClient == null) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            } else {
                webViewClient!!.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        /**
         * Newer, request-based error callback; it follows the same order as the older overload
         * above.
         */
        @RequiresApi(23)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            for (client in clients) {
                client.onReceivedError(view, request, error)
            }
            if (webViewClient == null) {
                super.onReceivedError(view, request, error)
            } else {
                webViewClient!!.onReceivedError(view, request, error)
            }
        }


        /**
         * Added clients may return true or false, but only the primary's answer, or the default's
         * when there is none, reaches the WebView.
         */
        @RequiresApi(26)
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            for (client in clients) {
                client.onRenderProcessGone(view, detail)
            }
            return webViewClient?.onRenderProcessGone(view, detail) ?: super.onRenderProcessGone(view, detail)
        }

        /**
         * Same fan-out order; the realm, account and args strings go to every client unchanged.
         */
        override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
            for (client in clients) {
                client.onReceivedLoginRequest(view, realm, account, args)
            }
            if (webViewClient == null) {
                super.onReceivedLoginRequest(view, realm, account, args)
            } else {
                webViewClient!!.onReceivedLoginRequest(view, realm, account, args)
            }
        }

        /**
         * Every client sees the same error response object for the request.
         */
        @RequiresApi(23)
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            for (client in clients) {
                client.onReceivedHttpError(view, request, errorResponse)
            }
            if (webViewClient == null) {
                super.onReceivedHttpError(view, request, errorResponse)
            } else {
                webViewClient!!.onReceivedHttpError(view, request, errorResponse)
            }
        }

        /**
         * Added clients see page start before the primary client does.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            for (client in clients) {
                client.onPageStarted(view, url, favicon)
            }
            if (webViewClient == null) {
                super.onPageStarted(view, url, favicon)
            } else {
                webViewClient!!.onPageStarted(view, url, favicon)
            }
        }

        /**
         * Passes the old and new scale unchanged to every client in turn.
         */
        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            for (client in clients) {
                client.onScaleChanged(view, oldScale, newScale)
            }
            if (webViewClient == null) {
                super.onScaleChanged(view, oldScale, newScale)
            } else {
                webViewClient!!.onScaleChanged(view, oldScale, newScale)
            }
        }

        /**
         * The decision to override a load comes from the primary or the default only. For example,
         * if an added client returns true and no primary is set, the default false is returned and
         * the load goes ahead.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            for (client in clients) {
                client.shouldOverrideUrlLoading(view, url)
            }
            return webViewClient?.shouldOverrideUrlLoading(view, url) ?: super.shouldOverrideUrlLoading(view, url)
        }


        /**
         * Request-based overload; it uses the same rule that only the primary's result counts.
         */
        @RequiresApi(24)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            for (client in clients) {
                client.shouldOverrideUrlLoading(view, request)
            }
            return webViewClient?.shouldOverrideUrlLoading(view, request) ?: super.shouldOverrideUrlLoading(view, request)
        }


        /**
         * Same order as onPageStarted and onPageFinished: added clients first, then the primary or
         * the default.
         */
        @RequiresApi(23)
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            for (client in clients) {
                client.onPageCommitVisible(view, url)
            }
            if (webViewClient == null) {
                super.onPageCommitVisible(view, url)
            } else {
                webViewClient!!.onPageCommitVisible(view, url)
            }
        }

        /**
         * Unhandled key events go to each added client and then to the primary or the default.
         */
        override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
            for (client in clients) {
                client.onUnhandledKeyEvent(view, event)
            }
            if (webViewClient == null) {
                super.onUnhandledKeyEvent(view, event)
            } else {
                webViewClient!!.onUnhandledKeyEvent(view, event)
            }
        }

        /**
         * One ClientCertRequest is shared, so an added client that answers or cancels it acts on
         * the same request the primary receives.
         */
        @RequiresApi(21)
        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            for (client in clients) {
                client.onReceivedClientCertRequest(view, request)
            }
            if (webViewClient == null) {
                super.onReceivedClientCertRequest(view, request)
            } else {
                webViewClient!!.onReceivedClientCertRequest(view, request)
            }
        }

        /**
         * The HttpAuthHandler passed in is shared by every client, so any one of them can answer
         * the authentication request.
         */
        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            for (client in clients) {
                client.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
            if (webViewClient == null) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            } else {
                webViewClient!!.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }

        /**
         * Every client receives the same SslErrorHandler, so a proceed or cancel call from an
         * added client acts on the same pending error the primary sees.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            for (client in clients) {
                client.onReceivedSslError(view, handler, error)
            }
            if (webViewClient == null) {
                super.onReceivedSslError(view, handler, error)
            } else {
                webViewClient!!.onReceivedSslError(view, handler, error)
            }
        }

        /**
         * Both Message objects are shared by all clients notified here.
         */
        override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
            for (client in clients) {
                client.onTooManyRedirects(view, cancelMsg, continueMsg)
            }
            if (webViewClient == null) {
                super.onTooManyRedirects(view, cancelMsg, continueMsg)
            } else {
                webViewClient!!.onTooManyRedirects(view, cancelMsg, continueMsg)
            }
        }

        /**
         * The same dontResend and resend messages reach each added client and then the primary.
         */
        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            for (client in clients) {
                client.onFormResubmission(view, dontResend, resend)
            }
            if (webViewClient == null) {
                super.onFormResubmission(view, dontResend, resend)
            } else {
                webViewClient!!.onFormResubmission(view, dontResend, resend)
            }
        }

        /**
         * Runs for each resource load, so every added client adds work to each one.
         */
        override fun onLoadResource(view: WebView?, url: String?) {
            for (client in clients) {
                client.onLoadResource(view, url)
            }
            if (webViewClient == null) {
                super.onLoadResource(view, url)
            } else {
                webViewClient!!.onLoadResource(view, url)
            }
        }
    }

    /**
     * WebChromeClient 代理类
     */
    private class ChromeClientWrapper : WebChromeClient() {

        /**
         * Same snapshot iteration as the WebViewClient wrapper: changing the list during a
         * callback affects only later callbacks.
         */
        private val clients: MutableList<WebChromeClient> =
                CopyOnWriteArrayList()
        /**
         * The primary chrome client. Boolean and object results come from it, or from the
         * WebChromeClient default when it is null.
         */
        var chromeClient: WebChromeClient? = null


        internal fun addClient(client: WebChromeClient) {
            if (clients.contains(client)) {
                return
            }
            clients.add(client)
        }

        internal fun remove(client: WebChromeClient) {
            clients.remove(client)
        }

        internal fun clear() {
            chromeClient = null
            clients.clear()
        }


        /**
         * Focus requests go to each added client, then to the primary or the default.
         */
        override fun onRequestFocus(view: WebView?) {
            for (client in clients) {
                client.onRequestFocus(view)
            }

            if (chromeClient == null) {
                super.onRequestFocus(view)
            } else {
                chromeClient!!.onRequestFocus(view)
            }

        }

        /**
         * Each client gets the same JsResult. The returned Boolean, which tells the WebView
         * whether a client handled the dialog, comes only from the primary or the default.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            for (client in clients) {
                client.onJsAlert(view, url, message, result)
            }
            return chromeClient?.onJsAlert(view, url, message, result) ?: super.onJsAlert(view, url, message, result)
        }

        /**
         * Prompt results from added clients are ignored; only the primary's or the default's
         * answer reaches the WebView.
         */
        override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
            for (client in clients) {
                client.onJsPrompt(view, url, message, defaultValue, result)
            }
            return chromeClient?.onJsPrompt(view, url, message, defaultValue, result)
                    ?: super.onJsPrompt(view, url, message, defaultValue, result)
        }

        /**
         * The same custom view and callback go to each added client before the primary.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            for (client in clients) {
                client.onShowCustomView(view, callback)
            }
            if (chromeClient == null) {
                super.onShowCustomView(view, callback)
            } else {
                chromeClient!!.onShowCustomView(view, callback)
            }
        }

        /**
         * Overload with a requested orientation; it follows the same order as the two-argument
         * version.
         */
        override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
            for (client in clients) {
                client.onShowCustomView(view, requestedOrientation, callback)
            }
            if (chromeClient == null) {
                super.onShowCustomView(view, requestedOrientation, callback)
            } else {
                chromeClient!!.onShowCustomView(view, requestedOrientation, callback)
            }
        }


        /**
         * The geolocation callback is shared, so any client may answer for the origin.
         */
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            for (client in clients) {
                client.onGeolocationPermissionsShowPrompt(origin, callback)
            }
            if (chromeClient == null) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            } else {
                chromeClient!!.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }

        /**
         * One PermissionRequest object reaches every client; grant or deny calls from any of them
         * act on it.
         */
        @RequiresApi(21)
        override fun onPermissionRequest(request: PermissionRequest?) {
            for (client in clients) {
                client.onPermissionRequest(request)
            }
            if (chromeClient == null) {
                super.onPermissionRequest(request)
            } else {
                chromeClient!!.onPermissionRequest(request)
            }
        }

        /**
         * Deprecated overload. The suppression only silences the warning for overriding and
         * calling it.
         */
        @Suppress("DEPRECATION")
        override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
            for (client in clients) {
                client.onConsoleMessage(message, lineNumber, sourceID)
            }
            if (chromeClient == null) {
                super.onConsoleMessage(message, lineNumber, sourceID)
            } else {
                chromeClient!!.onConsoleMessage(message, lineNumber, sourceID)
            }
        }

        /**
         * Every added client sees the message, but only the primary's or the default's Boolean is
         * returned.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            for (client in clients) {
                client.onConsoleMessage(consoleMessage)
            }
            return chromeClient?.onConsoleMessage(consoleMessage) ?: super.onConsoleMessage(consoleMessage)
        }

        /**
         * Cancellation reaches each client that earlier received the same request object.
         */
        @RequiresApi(21)
        override fun onPermissionRequestCanceled(request: PermissionRequest?) {
            for (client in clients) {
                client.onPermissionRequestCanceled(request)
            }
            if (chromeClient == null) {
                super.onPermissionRequestCanceled(request)
            } else {
                chromeClient!!.onPermissionRequestCanceled(request)
            }
        }

        /**
         * The file path callback is shared. Only the primary's or the default's Boolean tells the
         * WebView whether a client took charge of the chooser.
         */
        @RequiresApi(21)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            for (client in clients) {
                client.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
            return chromeClient?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                    ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        /**
         * Each client receives the touch icon URL and precomposed flag in turn.
         */
        override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
            for (client in clients) {
                client.onReceivedTouchIconUrl(view, url, precomposed)
            }
            if (chromeClient == null) {
                super.onReceivedTouchIconUrl(view, url, precomposed)
            } else {
                chromeClient!!.onReceivedTouchIconUrl(view, url, precomposed)
            }
        }

        /**
         * The same icon bitmap is passed to every client.
         */
        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            for (client in clients) {
                client.onReceivedIcon(view, icon)
            }
            if (chromeClient == null) {
                super.onReceivedIcon(view, icon)
            } else {
                chromeClient!!.onReceivedIcon(view, icon)
            }
        }


        /**
         * All quota values and the one QuotaUpdater are forwarded unchanged to each client.
         */
        override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
            for (client in clients) {
                client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
            }
            if (chromeClient == null) {
                super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
            } else {
                chromeClient!!.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
            }
        }

        /**
         * Added clients receive the page title before the primary does.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            for (client in clients) {
                client.onReceivedTitle(view, title)
            }
            if (chromeClient == null) {
                super.onReceivedTitle(view, title)
            } else {
                chromeClient!!.onReceivedTitle(view, title)
            }
        }


        /**
         * The QuotaUpdater is shared in the same way as in onExceededDatabaseQuota.
         */
        override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
            for (client in clients) {
                client.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
            }
            if (chromeClient == null) {
                super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
            } else {
                chromeClient!!.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
            }
        }

        /**
         * Each progress step is repeated to every added client and then the primary.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            for (client in clients) {
                client.onProgressChanged(view, newProgress)
            }
            if (chromeClient == null) {
                super.onProgressChanged(view, newProgress)
            } else {
                chromeClient!!.onProgressChanged(view, newProgress)
            }
        }


        /**
         * Same JsResult sharing and return rule as onJsAlert.
         */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            for (client in clients) {
                client.onJsConfirm(view, url, message, result)
            }
            return chromeClient?.onJsConfirm(view, url, message, result) ?: super.onJsConfirm(view, url, message, result)
        }


        /**
         * The history callback is handed to every client, so more than one of them may call it.
         */
        override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
            for (client in clients) {
                client.getVisitedHistory(callback)
            }

            if (chromeClient == null) {
                super.getVisitedHistory(callback)
            } else {
                chromeClient!!.getVisitedHistory(callback)
            }

        }

        /**
         * Each added client's view is fetched and discarded. A non-null view from the primary
         * wins; otherwise the superclass default is returned.
         */
        override fun getVideoLoadingProgressView(): View? {
            for (client in clients) {
                client.videoLoadingProgressView
            }
            if (chromeClient != null) {
                val videoLoadingProgressView = chromeClient!!.videoLoadingProgressView
                if (videoLoadingProgressView != null) {
                    return videoLoadingProgressView
                }
            }
            return super.getVideoLoadingProgressView()
        }

        /**
         * Hiding the geolocation prompt is announced to each client in order.
         */
        override fun onGeolocationPermissionsHidePrompt() {
            for (client in clients) {
                client.onGeolocationPermissionsHidePrompt()
            }
            if (chromeClient == null) {
                super.onGeolocationPermissionsHidePrompt()
            } else {
                chromeClient!!.onGeolocationPermissionsHidePrompt()
            }
        }

        /**
         * Works like getVideoLoadingProgressView: only a non-null poster from the primary replaces
         * the default.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            for (client in clients) {
                client.defaultVideoPoster
            }
            if (chromeClient != null) {
                val defaultVideoPoster = chromeClient!!.defaultVideoPoster
                if (defaultVideoPoster != null) {
                    return defaultVideoPoster
                }
            }

            return super.getDefaultVideoPoster()
        }

        /**
         * Every client receives the same JsResult, and only the primary's or the default's Boolean
         * is returned.
         */
        override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            for (client in clients) {
                client.onJsBeforeUnload(view, url, message, result)
            }
            return chromeClient?.onJsBeforeUnload(view, url, message, result)
                    ?: super.onJsBeforeUnload(view, url, message, result)
        }

        /**
         * Added clients are told first that the custom view is hidden.
         */
        override fun onHideCustomView() {
            for (client in clients) {
                client.onHideCustomView()
            }
            if (chromeClient == null) {
                super.onHideCustomView()
            } else {
                chromeClient!!.onHideCustomView()
            }
        }

        /**
         * resultMsg is shared by all clients. Only the primary's or the default's Boolean tells
         * the WebView whether a new window is being created.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            for (client in clients) {
                client.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
            return chromeClient?.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                    ?: super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        /**
         * The closing WebView is passed to each client in turn.
         */
        override fun onCloseWindow(window: WebView?) {
            for (client in clients) {
                client.onCloseWindow(window)
            }
            if (chromeClient == null) {
                super.onCloseWindow(window)
            } else {
                chromeClient!!.onCloseWindow(window)
            }
        }

        /**
         * Each added client is asked, but only the primary's or the default's answer is returned.
         */
        override fun onJsTimeout(): Boolean {
            for (client in clients) {
                client.onJsTimeout()
            }
            return chromeClient?.onJsTimeout() ?: super.onJsTimeout()
        }


    }

}
