/*
 * Click listener that cancels the dialog it holds; onClick carries a Debounce annotation with
 * 800L, so rapid repeat clicks are filtered by that annotation's handling.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.universal.aspect.annotations.Debounce

/**
 * 关闭翻倍奖励弹窗（防抖）
 */
internal class DebouncedDialogCancelListener(private val dialog: AlertDialog) : View.OnClickListener {

    @Debounce(800L)
    override fun onClick(v: View?) = dialog.cancel()

}
