/*
 * Stateless menu action shared as a single object; each invoke opens the web page.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.melnerex.desktop.ad.YwSdkManager

/**
 * Opens a web page from the YwSdkManager instance.
 */
internal object YuWanBoxOpener : () -> Unit {

    override fun invoke() {
        YwSdkManager.openWebPage()
    }
}
