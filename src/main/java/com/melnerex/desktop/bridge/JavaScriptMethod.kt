/*
 * Exposes a method to page JavaScript that shows a rewarded video dialog only when ad loading is
 * enabled or an ad manager exists, an ad is available, and no dialog is already open.
 */
package com.melnerex.desktop.bridge

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.utils.VideoAdHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [JavaScriptMethod] 用来对接 H5 调用的类
 */
class JavaScriptMethod {

    /**
     * Set just before the dialog is shown and cleared from its callback, so repeated calls from
     * the page are ignored while a dialog is open.
     */
    val watching = AtomicBoolean(false)

    @JavascriptInterface
    @SuppressLint("CheckResult")
    fun watchVideo() {
        if ((AdControl.isLoaderEnabled || AdControl.adManager != null) && VideoAdHelper.isAdAvailable() && !watching.get()) {
            watching.set(true)
            // The flag is cleared whatever the callback's success value is, so a later call can
            // show another dialog.
            VideoAdHelper.showRewardDialog { success, _, _ -> watching.set(false) }
        }
    }

    companion object
}
