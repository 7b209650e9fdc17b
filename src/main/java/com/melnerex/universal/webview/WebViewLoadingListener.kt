/*
 * Callback contract for reporting a web page load's start, progress and success or failure.
 */
package com.melnerex.universal.webview

interface WebViewLoadingListener {
    fun onLoadStart()

    fun onLoading(p: Float)

    /**
     *
     * @param success true载入成功，否则失败
     */
    fun onLoadEnd(success: Boolean)
}
