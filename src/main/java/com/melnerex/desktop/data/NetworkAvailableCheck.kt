/*
 * Exposes the NetUtils network availability check as a reusable Boolean supplier.
 */
package com.melnerex.desktop.data

import com.melnerex.universal.utils.NetUtils

internal object NetworkAvailableCheck : () -> Boolean {
    override fun invoke(): Boolean = NetUtils.isNetworkAvailable()
}
