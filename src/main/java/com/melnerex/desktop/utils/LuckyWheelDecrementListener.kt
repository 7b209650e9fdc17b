/*
 * Cancels the dialog and then reports count minus one to callback, with no debounce, so every
 * click fires.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 关闭弹窗，回调的抽奖次数减一
 */
internal class LuckyWheelDecrementListener(private val dialog: AlertDialog, private val callback: (LotteryNum: Int) -> Unit, private val count: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.cancel()
        // For count 5 the callback receives 4; the stored count is never changed.
        callback.invoke(count.dec())
    }

}
