/*
 * Shows a toast only when a refresh reports failure; success stays silent.
 */
package com.melnerex.desktop.mvp.view.activity

import com.melnerex.universal.extentions.toast

object RefreshErrorToast: (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success)
            "刷新错误".toast()
    }
}
