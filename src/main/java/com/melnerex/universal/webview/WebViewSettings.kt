/*
 * Applies one fixed profile to a WebView. It enables JavaScript, DOM storage, database and file
 * access, and uses a wide-viewport overview layout in a single column.
 */
package com.melnerex.universal.webview

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewSettings {
    @SuppressLint("SetJavaScriptEnabled")
    fun set(webView: WebView) {
        webView.settings.apply {
            //支持javascript
            javaScriptEnabled = true
            domStorageEnabled = true
            // 应用可以访问文件
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // 开启数据库存储
            databaseEnabled = true
            // 设置加载进来的页面自适应手机屏幕
            loadWithOverviewMode = true
            //设置图片加载
            loadsImagesAutomatically = true
            // 设置网页自适应屏幕大小,可以根据网页内容变化而变化
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            // Bypasses the cache, so every load fetches from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }
}
