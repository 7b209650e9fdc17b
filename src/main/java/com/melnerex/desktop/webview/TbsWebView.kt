/*
 * Wraps the Tencent SDK WebView so that several WebViewClient and WebChromeClient objects can
 * observe one page at the same time, and passes scroll changes to a single listener. The
 * constructor installs two private hub objects as the engine's real clients. After that, calls to
 * setWebViewClient or setWebChromeClient never reach the engine; they only change the state held
 * inside the matching hub. Each hub keeps one current client and a list of earlier ones. On each
 * engine callback, the hub first calls every earlier client in the order they were added and
 * discards their answers. It then calls the current client, whose answer alone goes back to the
 * engine, or it falls back to the base class when no client has been set yet.
 */
package com.melnerex.desktop.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

import androidx.annotation.RequiresApi

import com.tencent.smtt.export.external.interfaces.ClientCertRequest
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The class inherits every other SDK WebView method unchanged; only the two client setters and
 * onScrollChanged behave differently. As a result, a client passed to a setter is never the object
 * the engine itself holds.
 */
class TbsWebView : WebView {
    /**
     * Both hubs are built by property initializers, which Kotlin runs before the secondary
     * constructor's body, so they already exist when that body hands them to the engine.
     */
    private val chromeClientHub = WebChromeClientHub()
    private val webViewClientHub = WebViewClientHub()
    /**
     * Holds a single slot, so a second call to the setter replaces the first listener instead of
     * adding to it. It stays null until the setter is called, and because the setter takes a
     * non-null argument, this class offers no way to clear it again.
     */
    private var scrollListener: com.melnerex.universal.webview.OnScrollChangeListener? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // These calls go to super on purpose. If the constructor called this class's overrides
        // instead, the hub would be stored as its own current client. Every callback would then
        // call back into the same hub until the stack overflowed. Calling super hands the hub to
        // the engine while leaving the hub's own client field null.
        super.setWebChromeClient(chromeClientHub)
        super.setWebViewClient(webViewClientHub)
    }

    fun setScrollChangedListener(listener: com.melnerex.universal.webview.OnScrollChangeListener) {
        // The listener is not checked or wrapped; it is called directly from onScrollChanged on
        // whatever thread the view uses for scrolling.
        this.scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after super, so the view's own scroll handling has finished first. The four values
        // are passed through unchanged: the new left and top, then the old left and top.
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    // The previous client keeps receiving callbacks; only the newest one decides return values.
    override fun setWebViewClient(client: WebViewClient) {
        // Worked example: after setWebViewClient(A), the hub holds current A and an empty list.
        // After B, the list is [A] and B is current. After C, the list is [A, B] and C is current.
        // On shouldOverrideUrlLoading, A and B run first and their results are dropped, then C's
        // result is returned.
        val old = webViewClientHub.getClient()
        // addClient only skips clients already in the list; it does not compare against the
        // current client. Calling setWebViewClient(A) twice therefore puts A in the list while A
        // stays current, so A receives each callback twice: once from the loop and once as
        // current. No code in this class removes entries, so the list only grows.
        if (old != null) webViewClientHub.addClient(old)
        webViewClientHub.setClient(client)
    }

    override fun setWebChromeClient(client: WebChromeClient) {
        // Follows exactly the same rotation as setWebViewClient, applied to the chrome hub, so the
        // examples above hold for chrome callbacks as well.
        val old = chromeClientHub.getClient()
        if (old != null) chromeClientHub.addClient(old)
        chromeClientHub.setClient(client)
    }

    /**
     * Every override here has one of two shapes. Callbacks with no result notify the list, then
     * call the current client, or the base class when there is no current client. Callbacks that
     * return a value notify the list, then return the current client's answer, or the base class's
     * answer when there is no current client.
     */
    private class WebViewClientHub : WebViewClient() {
        /**
         * Null until the first setWebViewClient call. The shown code only ever stores non-null
         * values here, even though setClient accepts null.
         */
        private var client: WebViewClient? = null
        /**
         * A CopyOnWriteArrayList iterates over a snapshot. A client that calls setWebViewClient
         * from inside a callback therefore extends the list without a
         * ConcurrentModificationException, and the new entry is first reached on the next
         * callback.
         */
        private val clients: MutableList<WebViewClient> = CopyOnWriteArrayList()

        fun getClient(): WebViewClient? {
            return client
        }

        fun setClient(client: WebViewClient?) {
            this.client = client
        }

        fun addClient(client: WebViewClient) {
            // contains compares with equals, so a client whose equals matches an existing entry is
            // dropped as a duplicate.
            if (clients.contains(client)) return
            clients.add(client)
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            // The earlier clients' booleans are discarded. If an earlier client returns true but
            // the current one returns false, the engine receives false.
            for (each in clients) {
                each.shouldOverrideKeyEvent(view, event)
            }
            if (client != null) {
                return client!!.shouldOverrideKeyEvent(view, event)
            }
            return super.shouldOverrideKeyEvent(view, event)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            for (each in clients) {
                each.doUpdateVisitedHistory(view, url, isReload)
            }
            // Once a current client exists, this hub no longer calls the base implementation
            // itself; whether the base runs then depends only on whether the current client calls
            // super.
            if (client != null) {
                client!!.doUpdateVisitedHistory(view, url, isReload)
            } else {
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        }

        override fun onReceivedLoginRequest(
            view: WebView?,
            realm: String?,
            account: String?,
            args: String?
        ) {
            for (each in clients) {
                each.onReceivedLoginRequest(view, realm, account, args)
            }
            if (client != null) {
                client!!.onReceivedLoginRequest(view, realm, account, args)
            } else {
                super.onReceivedLoginRequest(view, realm, account, args)
            }
        }

        /**
         * This callback carries no WebView argument and is fanned out in the same way as the
         * others, with url and type forwarded untouched.
         */
        override fun onDetectedBlankScreen(url: String?, type: Int) {
            for (each in clients) {
                each.onDetectedBlankScreen(url, type)
            }
            if (client != null) {
                client!!.onDetectedBlankScreen(url, type)
            } else {
                super.onDetectedBlankScreen(url, type)
            }
        }

        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            for (each in clients) {
                each.onScaleChanged(view, oldScale, newScale)
            }
            if (client != null) {
                client!!.onScaleChanged(view, oldScale, newScale)
            } else {
                super.onScaleChanged(view, oldScale, newScale)
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            for (each in clients) {
                each.onPageCommitVisible(view, url)
            }
            if (client != null) {
                client!!.onPageCommitVisible(view, url)
            } else {
                super.onPageCommitVisible(view, url)
            }
        }

        override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
            for (each in clients) {
                each.onUnhandledKeyEvent(view, event)
            }
            if (client != null) {
                client!!.onUnhandledKeyEvent(view, event)
            } else {
                super.onUnhandledKeyEvent(view, event)
            }
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            // The same ClientCertRequest object reaches every earlier client before the current
            // one, so any of them can respond to it.
            for (each in clients) {
                each.onReceivedClientCertRequest(view, request)
            }
            if (client != null) {
                client!!.onReceivedClientCertRequest(view, request)
            } else {
                super.onReceivedClientCertRequest(view, request)
            }
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            // Every client receives the same HttpAuthHandler, so an earlier client can act on the
            // request before the current client sees it.
            for (each in clients) {
                each.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
            if (client != null) {
                client!!.onReceivedHttpAuthRequest(view, handler, host, realm)
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The same SslErrorHandler goes to every earlier client first, so any of them may call
            // proceed or cancel on it before the current client decides.
            for (each in clients) {
                each.onReceivedSslError(view, handler, error)
            }
            if (client != null) {
                client!!.onReceivedSslError(view, handler, error)
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }

        override fun onTooManyRedirects(
            view: WebView?,
            cancelMsg: Message?,
            continueMsg: Message?
        ) {
            for (each in clients) {
                // cancelMsg and continueMsg are the same Message objects for every client, so more
                // than one client can act on them.
                each.onTooManyRedirects(view, cancelMsg, continueMsg)
            }
            if (client != null) {
                client!!.onTooManyRedirects(view, cancelMsg, continueMsg)
            } else {
                super.onTooManyRedirects(view, cancelMsg, continueMsg)
            }
        }

        override fun onFormResubmission(
            view: WebView?,
            dontResend: Message?,
            resend: Message?
        ) {
            for (each in clients) {
                // As with redirects, dontResend and resend are shared by the earlier clients and
                // the current one.
                each.onFormResubmission(view, dontResend, resend)
            }
            if (client != null) {
                client!!.onFormResubmission(view, dontResend, resend)
            } else {
                super.onFormResubmission(view, dontResend, resend)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            for (each in clients) {
                each.onLoadResource(view, url)
            }
            if (client != null) {
                client!!.onLoadResource(view, url)
            } else {
                super.onLoadResource(view, url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // This is the String overload. It dispatches only to the String overload of each
            // client; the hub never routes it to the WebResourceRequest version.
            for (each in clients) {
                each.shouldOverrideUrlLoading(view, url)
            }
            if (client != null) {
                return client!!.shouldOverrideUrlLoading(view, url)
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // This is the WebResourceRequest overload, kept separate from the String one. Here
            // too, only the current client's boolean reaches the engine.
            for (each in clients) {
                each.shouldOverrideUrlLoading(view, request)
            }
            if (client != null) {
                return client!!.shouldOverrideUrlLoading(view, request)
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            for (each in clients) {
                each.onPageStarted(view, url, favicon)
            }
            if (client != null) {
                client!!.onPageStarted(view, url, favicon)
            } else {
                super.onPageStarted(view, url, favicon)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            for (each in clients) {
                each.onPageFinished(view, url)
            }
            if (client != null) {
                client!!.onPageFinished(view, url)
            } else {
                super.onPageFinished(view, url)
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // This is the legacy error overload with an error code. It is dispatched independently
            // of the WebResourceRequest overload below.
            for (each in clients) {
                each.onReceivedError(view, errorCode, description, failingUrl)
            }
            if (client != null) {
                client!!.onReceivedError(view, errorCode, description, failingUrl)
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            for (each in clients) {
                each.onReceivedError(view, request, error)
            }
            if (client != null) {
                client!!.onReceivedError(view, request, error)
            } else {
                super.onReceivedError(view, request, error)
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            for (each in clients) {
                each.onReceivedHttpError(view, request, errorResponse)
            }
            if (client != null) {
                client!!.onReceivedHttpError(view, request, errorResponse)
            } else {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            url: String?
        ): WebResourceResponse? {
            // Earlier clients still build their responses, but those responses are dropped. For
            // example, if A in the list returns a response and current B returns null, the engine
            // gets super's result and A's response is never used.
            for (each in clients) {
                each.shouldInterceptRequest(view, url)
            }
            if (client != null) {
                val resp: WebResourceResponse? = client!!.shouldInterceptRequest(view, url)
                // A null from the current client is not passed on directly; it falls through to
                // super, so a null here never overrides the base result.
                if (resp != null) return resp
            }
            return super.shouldInterceptRequest(view, url)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            for (each in clients) {
                each.shouldInterceptRequest(view, request)
            }
            if (client != null) {
                val resp: WebResourceResponse? = client!!.shouldInterceptRequest(view, request)
                // This overload applies the same rule: the current client's non-null response
                // wins, and null falls back to super.
                if (resp != null) return resp
            }
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Whatever super returns here, null included, is what the engine receives when the
         * current client gives null.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
            extraData: Bundle?
        ): WebResourceResponse? {
            // The same extraData Bundle object is handed to every earlier client and then to the
            // current one, so a change one client makes to it is visible to the clients after it.
            for (each in clients) {
                each.shouldInterceptRequest(view, request, extraData)
            }
            if (client != null) {
                val resp: WebResourceResponse? =
                    client!!.shouldInterceptRequest(view, request, extraData)
                if (resp != null) return resp
            }
            return super.shouldInterceptRequest(view, request, extraData)
        }
    }

    /**
     * Mirrors WebViewClientHub for chrome callbacks: it keeps one current client plus a growing
     * list, uses the same two dispatch shapes, and falls back to the base class only while no
     * current client is set.
     */
    private class WebChromeClientHub : WebChromeClient() {
        private var client: WebChromeClient? = null
        /**
         * A snapshot-iterating list here too, so setWebChromeClient can safely be called from
         * inside a chrome callback.
         */
        private val clients: MutableList<WebChromeClient> = CopyOnWriteArrayList()

        fun getClient(): WebChromeClient? {
            return client
        }

        fun setClient(client: WebChromeClient?) {
            this.client = client
        }

        fun addClient(client: WebChromeClient) {
            if (clients.contains(client)) return
            clients.add(client)
        }

        override fun openFileChooser(
            uploadMsg: ValueCallback<Uri>,
            acceptType: String?,
            capture: String?
        ) {
            // The non-null uploadMsg callback is shared by every client, so each one that handles
            // the request receives the same ValueCallback.
            for (each in clients) {
                each.openFileChooser(uploadMsg, acceptType, capture)
            }
            if (client != null) {
                client!!.openFileChooser(uploadMsg, acceptType, capture)
            } else {
                super.openFileChooser(uploadMsg, acceptType, capture)
            }
        }

        override fun onRequestFocus(view: WebView?) {
            for (each in clients) {
                each.onRequestFocus(view)
            }
            if (client != null) {
                client!!.onRequestFocus(view)
            } else {
                super.onRequestFocus(view)
            }
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // The JsResult is shared by all clients, but the engine receives only the current
            // client's boolean. An earlier client returning true does not mark the alert as
            // handled.
            for (each in clients) {
                each.onJsAlert(view, url, message, result)
            }
            if (client != null) {
                return client!!.onJsAlert(view, url, message, result)
            }
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // The same JsPromptResult reaches every client; the value returned to the engine is
            // still decided by the current client alone.
            for (each in clients) {
                each.onJsPrompt(view, url, message, defaultValue, result)
            }
            if (client != null) {
                return client!!.onJsPrompt(view, url, message, defaultValue, result)
            }
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        override fun onShowCustomView(
            view: View?,
            requestedOrientation: Int,
            callback: IX5WebChromeClient.CustomViewCallback?
        ) {
            // The overload with an orientation is dispatched separately from the two-argument
            // overload below, and each client sees only the overload the engine called.
            for (each in clients) {
                each.onShowCustomView(view, requestedOrientation, callback)
            }
            if (client != null) {
                client!!.onShowCustomView(view, requestedOrientation, callback)
            } else {
                super.onShowCustomView(view, requestedOrientation, callback)
            }
        }

        override fun onShowCustomView(
            view: View?,
            callback: IX5WebChromeClient.CustomViewCallback?
        ) {
            for (each in clients) {
                each.onShowCustomView(view, callback)
            }
            if (client != null) {
                client!!.onShowCustomView(view, callback)
            } else {
                super.onShowCustomView(view, callback)
            }
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissionsCallback?
        ) {
            // Every client receives the same GeolocationPermissionsCallback for this origin, so
            // any of them may answer it.
            for (each in clients) {
                each.onGeolocationPermissionsShowPrompt(origin, callback)
            }
            if (client != null) {
                client!!.onGeolocationPermissionsShowPrompt(origin, callback)
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequest(request: PermissionRequest?) {
            // The same PermissionRequest goes to every earlier client before the current client.
            for (each in clients) {
                each.onPermissionRequest(request)
            }
            if (client != null) {
                client!!.onPermissionRequest(request)
            } else {
                super.onPermissionRequest(request)
            }
        }

        override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
            // Every earlier client sees each console message; only the current client's return
            // value goes back to the engine.
            for (each in clients) {
                each.onConsoleMessage(message)
            }
            if (client != null) {
                return client!!.onConsoleMessage(message)
            }
            return super.onConsoleMessage(message)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequestCanceled(request: PermissionRequest?) {
            for (each in clients) {
                each.onPermissionRequestCanceled(request)
            }
            if (client != null) {
                client!!.onPermissionRequestCanceled(request)
            } else {
                super.onPermissionRequestCanceled(request)
            }
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // filePathCallback is shared. An earlier client that returns true and keeps the
            // callback is not reflected in the result, which comes only from the current client.
            for (each in clients) {
                each.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
            if (client != null) {
                return client!!.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        override fun onReceivedTouchIconUrl(
            view: WebView?,
            url: String?,
            precomposed: Boolean
        ) {
            for (each in clients) {
                each.onReceivedTouchIconUrl(view, url, precomposed)
            }
            if (client != null) {
                client!!.onReceivedTouchIconUrl(view, url, precomposed)
            } else {
                super.onReceivedTouchIconUrl(view, url, precomposed)
            }
        }

        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            for (each in clients) {
                each.onReceivedIcon(view, icon)
            }
            if (client != null) {
                client!!.onReceivedIcon(view, icon)
            } else {
                super.onReceivedIcon(view, icon)
            }
        }

        override fun onExceededDatabaseQuota(
            url: String?,
            databaseIdentifier: String?,
            currentQuota: Long,
            estimatedSize: Long,
            totalUsedQuota: Long,
            quotaUpdater: WebStorage.QuotaUpdater?
        ) {
            for (each in clients) {
                // quotaUpdater is the same object for every client, so several clients may each
                // call it for one request.
                each.onExceededDatabaseQuota(
                    url,
                    databaseIdentifier,
                    currentQuota,
                    estimatedSize,
                    totalUsedQuota,
                    quotaUpdater
                )
            }
            if (client != null) {
                client!!.onExceededDatabaseQuota(
                    url,
                    databaseIdentifier,
                    currentQuota,
                    estimatedSize,
                    totalUsedQuota,
                    quotaUpdater
                )
            } else {
                super.onExceededDatabaseQuota(
                    url,
                    databaseIdentifier,
                    currentQuota,
                    estimatedSize,
                    totalUsedQuota,
                    quotaUpdater
                )
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            for (each in clients) {
                each.onReceivedTitle(view, title)
            }
            if (client != null) {
                client!!.onReceivedTitle(view, title)
            } else {
                super.onReceivedTitle(view, title)
            }
        }

        override fun onReachedMaxAppCacheSize(
            requiredStorage: Long,
            quota: Long,
            quotaUpdater: WebStorage.QuotaUpdater?
        ) {
            for (each in clients) {
                // As with the database quota, all clients share one quotaUpdater and the engine
                // gets no result value from this method.
                each.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
            }
            if (client != null) {
                client!!.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
            } else {
                super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Every client in the list sees each progress value, in the same order as the current
            // client, and before the current client does.
            for (each in clients) {
                each.onProgressChanged(view, newProgress)
            }
            if (client != null) {
                client!!.onProgressChanged(view, newProgress)
            } else {
                super.onProgressChanged(view, newProgress)
            }
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            for (each in clients) {
                // Like onJsAlert, the JsResult is shared, while the engine's answer comes only
                // from the current client.
                each.onJsConfirm(view, url, message, result)
            }
            if (client != null) {
                return client!!.onJsConfirm(view, url, message, result)
            }
            return super.onJsConfirm(view, url, message, result)
        }

        override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
            for (each in clients) {
                each.getVisitedHistory(callback)
            }
            if (client != null) {
                // The same ValueCallback reaches every client, so more than one of them may supply
                // history to it.
                client!!.getVisitedHistory(callback)
            } else {
                super.getVisitedHistory(callback)
            }
        }

        override fun getVideoLoadingProgressView(): View? {
            // Each earlier client's getVideoLoadingProgressView is still called and its view
            // discarded. Any view those clients build is never shown.
            for (each in clients) {
                each.getVideoLoadingProgressView()
            }
            if (client != null) {
                val view: View? = client!!.getVideoLoadingProgressView()
                // A null from the current client falls through to super rather than being returned
                // as null.
                if (view != null) return view
            }
            return super.getVideoLoadingProgressView()
        }

        override fun onGeolocationPermissionsHidePrompt() {
            for (each in clients) {
                each.onGeolocationPermissionsHidePrompt()
            }
            if (client != null) {
                client!!.onGeolocationPermissionsHidePrompt()
            } else {
                super.onGeolocationPermissionsHidePrompt()
            }
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            // Earlier clients' posters are created and dropped; the current client's non-null
            // poster wins, otherwise super supplies it.
            for (each in clients) {
                each.getDefaultVideoPoster()
            }
            if (client != null) {
                val poster: Bitmap? = client!!.getDefaultVideoPoster()
                if (poster != null) return poster
            }
            return super.getDefaultVideoPoster()
        }

        override fun onJsBeforeUnload(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            for (each in clients) {
                each.onJsBeforeUnload(view, url, message, result)
            }
            if (client != null) {
                // Only the current client's boolean decides the result, even if an earlier client
                // already acted on the shared JsResult.
                return client!!.onJsBeforeUnload(view, url, message, result)
            }
            return super.onJsBeforeUnload(view, url, message, result)
        }

        override fun onHideCustomView() {
            for (each in clients) {
                each.onHideCustomView()
            }
            if (client != null) {
                client!!.onHideCustomView()
            } else {
                super.onHideCustomView()
            }
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            for (each in clients) {
                // resultMsg is one Message shared by every client; the engine still receives only
                // the current client's boolean.
                each.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
            if (client != null) {
                return client!!.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        override fun onCloseWindow(view: WebView?) {
            for (each in clients) {
                each.onCloseWindow(view)
            }
            if (client != null) {
                client!!.onCloseWindow(view)
            } else {
                super.onCloseWindow(view)
            }
        }

        override fun onJsTimeout(): Boolean {
            for (each in clients) {
                each.onJsTimeout()
            }
            if (client != null) {
                // There are no arguments. Earlier clients are called only for their side effects,
                // and the current client, or else the base class, supplies the result.
                return client!!.onJsTimeout()
            }
            return super.onJsTimeout()
        }
    }
}
