/*
 * Stateless menu action shared as one object; every invoke runs the SDK initializer and then opens
 * the ad page.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.melnerex.desktop.ad.XianWanAdManager

/**
 * Initializes the ad SDK before opening its page; the initializer's name marks it as run once.
 */
internal object XianWanOpener : () -> Unit {

    override fun invoke() {
        XianWanAdManager.initSdkOnce()
        XianWanAdManager.openAdPage()
    }
}
