/*
 * Click listener that cancels the held dialog on every click, with no debounce; it behaves like
 * DialogCancelListener.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 关闭弹窗
 */
internal class SimpleDialogCancelListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View?) = dialog.cancel()

}
