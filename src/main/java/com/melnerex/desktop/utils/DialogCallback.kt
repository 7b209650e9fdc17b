/*
 * Declares a two-method callback for a dialog's confirm and cancel outcomes.
 */
package com.melnerex.desktop.utils

/**
 * 对话框回调接口
 */
interface DialogCallback {
    fun onConfirm()
    fun onCancel()
}
