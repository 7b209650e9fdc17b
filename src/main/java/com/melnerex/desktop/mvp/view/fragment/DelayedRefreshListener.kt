/*
 * Nullable-flag callback that, for any non-null value, reloads MineFragment's data and user info
 * 500 ms later.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.melnerex.universal.extentions.postDelayed

internal class DelayedRefreshListener(private val fragment: MineFragment) : (Boolean?) -> Unit {

    override fun invoke(isDeviceAlreadyActivate: Boolean?) {
        // Only null skips the refresh; false still refreshes.
        if (isDeviceAlreadyActivate == null) return

        fragment.postDelayed(500L){
            fragment.fetchMineData(true)
            fragment.refreshUserInfo()
        }

    }
}
