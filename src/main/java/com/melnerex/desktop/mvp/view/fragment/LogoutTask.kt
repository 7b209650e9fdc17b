package com.melnerex.desktop.mvp.view.fragment

import com.melnerex.desktop.ad.YwSdkManager

/**
 * Despite its name, this opens a web page from the YwSdkManager instance.
 */
internal object LogoutTask : () -> Unit {

    override fun invoke() {
        YwSdkManager.openWebPage()
    }
}
