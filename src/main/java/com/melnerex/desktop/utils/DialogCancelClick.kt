/*
 * Closes the given AlertDialog through cancel() whenever the view it listens to is clicked.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 点击后关闭 [dialog] 的点击监听
 */
internal class DialogCancelClick(private val dialog: AlertDialog): View.OnClickListener {

    override fun onClick(view: View) {
        dialog.cancel()
    }

}
