/*
 * A WebView that sets its own settings and clients when it is built, sends page progress, start,
 * finish and main-frame failure to one optional WebViewLoadingListener, and decides where tapped
 * links go. Progress comes from chromeClient and page lifecycle events come from the private
 * webViewClient; load errors also post an empty string on the "LOADERROE" bus channel. Links go to
 * the shouldOverrideUrlLoading lambda when one is set, and otherwise to handleUrl. Listeners can
 * be set at any time, but events fired before then are dropped. destroy detaches the view from its
 * parent before tearing it down.
 */
package com.melnerex.desktop.webview

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.net.Downloader
import com.melnerex.universal.webview.CommonWebView
import com.melnerex.universal.webview.WebViewLoadingListener

class BaseWebView @JvmOverloads  constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) : CommonWebView(context ,attributeSet ,i ) {

    /**
     * Holds only one listener; a later setLoadCompleteListener call replaces it.
     */
    private var loadingListener: WebViewLoadingListener? = null
    private var scrollChangedListener: ScrollChangedListener? = null
    /**
     * When set, this lambda makes every link decision instead of handleUrl, and its result goes
     * straight back to the WebView, where true means the WebView does not load the URL itself.
     */
    var shouldOverrideUrlLoading:((WebView?, String?) -> Boolean)? =null

    /**
     * Installed once in init; assigning another object here later does not change the WebView's
     * client unless webChromeClient is set again.
     */
    var chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {

            // newProgress runs from 0 to 100 and is passed through unchanged as a float.
            loadingListener?.onLoading(newProgress.toFloat())

        }
    }

    private val webViewClient = object : WebViewClient() {


        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            loadingListener?.onLoadStart()

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Reports success without checking whether an error was reported for this load.
            loadingListener?.onLoadEnd(true)

        }


        // Older string overload; the WebResourceRequest overload below serves newer API levels,
        // and both make the same decision.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!url.isNullOrEmpty() && shouldOverrideUrlLoading == null) {
                return handleUrl(view, url)
            }
            return shouldOverrideUrlLoading!!.invoke(view, url)
        }


        // web links are loaded in place, local files only from a local page, any other scheme is handed to the system
        private fun handleUrl(view: WebView?, nextUrl: String): Boolean {
            val isLocalFile = nextUrl.startsWith("file")
            // The "http" prefix also matches "https". A file link loads in place only when the
            // current page is itself a file page; the same link tapped on an https page matches
            // neither branch and is ignored.
            if (nextUrl.startsWith("http") || (isLocalFile && view?.url?.startsWith("file") == true)) {
                view?.loadUrl(nextUrl)


            } else if (!isLocalFile) {
                try {
                    // Any other scheme, for example "tel:123", goes to whichever app handles
                    // ACTION_VIEW; CATEGORY_BROWSABLE limits this to activities that accept links
                    // from a browser. NEW_TASK is required because context need not be an
                    // Activity.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(nextUrl))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    context.startActivity(intent)
                } catch (e: Exception) {
                }

            }
            // Always true, so the WebView never navigates on its own; in-place loads happen only
            // through the loadUrl call above.
            return true
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request gives the text "null", which is not empty, so handleUrl treats it as
            // an unknown scheme.
            val nextUrl = request?.url.toString()
            if (!nextUrl.isNullOrEmpty() && shouldOverrideUrlLoading == null) {
                return handleUrl(view, nextUrl)
            }
            return shouldOverrideUrlLoading!!.invoke(view, nextUrl)
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            // Only posts on the bus; the auth handler is neither answered nor cancelled here.
            LiveEventBus.get().with("LOADERROE", String::class.java).post("")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load.
            handler?.cancel()
        }


        // Older error callback: it posts for every error without a main-frame filter and does not
        // call onLoadEnd.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
           LiveEventBus.get().with("LOADERROE", String::class.java).post("")
        }

        override fun onReceivedError(p0: WebView?, p1: WebResourceRequest?, p2: WebResourceError?) {
            // Failures of sub-resources such as images are ignored; a null request is not filtered
            // out.
            if (p1?.isForMainFrame == false) return
            LiveEventBus.get().with("LOADERROE", String::class.java).post("")

            loadingListener?.onLoadEnd(false)

        }

    }

    init {
        this.settings.javaScriptEnabled = true
        this.settings.useWideViewPort = true
        this.settings.loadWithOverviewMode = true
        // File access lets the file pages that handleUrl loads in place open.
        this.settings.allowFileAccess = true
        this.settings.setAppCacheEnabled(true)
        this.settings.databaseEnabled = true

        this.settings.domStorageEnabled = true
        this.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        this.settings.setSupportZoom(false)
        this.settings.builtInZoomControls = false
        this.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        this.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        this.setBackgroundColor(Color.WHITE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from Lollipop on.
            this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        this.isFocusableInTouchMode = true
        this.isFocusable = true
        this.setWebViewClient(webViewClient)
        this.webChromeClient = chromeClient
        // The check is case-sensitive and sees the whole URL, so "a.apk?x=1" goes to ACTION_VIEW
        // rather than to Downloader. Errors from startActivity are swallowed.
        this.setDownloadListener { url, userAgent, _, _, _ ->
            if (url.endsWith(".apk")) {
                Downloader.instance.downloadApk(url)
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    context.startActivity(intent)
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * 刷新  layeType
     */
    fun updateLayerType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * A single slot; the listener receives onLoadStart, onLoading and onLoadEnd.
     */
    fun setLoadCompleteListener(loadingListener: WebViewLoadingListener) {
        this.loadingListener = loadingListener
    }

    fun setScrollChangedListener(scrollChangedListener: ScrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener
    }

    interface ScrollChangedListener {
        fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    /**
     * The listener gets the new scroll offsets (l, t) and the old ones (oldl, oldt) after the view
     * has applied the scroll.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedListener?.onScrollChanged2(l, t, oldl, oldt)
    }

    /**
     * Two separate try blocks, so super.destroy() still runs if removing the view or clearing
     * state throws.
     */
    override fun destroy() {
        try {
            val parent: ViewParent? = this.parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
            stopLoading()
            this.settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
        } catch (e: Exception) {

        }
        try {
            super.destroy()
        } catch (e: Exception) {

        }

    }
}
