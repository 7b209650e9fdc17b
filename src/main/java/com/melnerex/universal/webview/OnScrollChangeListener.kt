/*
 * Callback for a scroll change, carrying both the new and the previous offsets.
 */
package com.melnerex.universal.webview

interface OnScrollChangeListener {
    fun onScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    )
}
