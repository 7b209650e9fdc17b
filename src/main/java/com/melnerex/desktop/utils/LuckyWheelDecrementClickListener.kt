/*
 * Click listener that cancels the dialog and then reports count minus one to callback; onClick
 * carries a Debounce annotation with 800L.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.universal.aspect.annotations.Debounce

/**
 * 关闭幸运转盘奖励弹窗，回调的抽奖次数减一（防抖）
 */
internal class LuckyWheelDecrementClickListener(private val dialog: AlertDialog, private val callback: (LotteryNum: Int) -> Unit, private val count: Int) : View.OnClickListener {

    @Debounce(800L)
    override fun onClick(v: View) {
        dialog.cancel()
        // dec() returns a new value without changing the field, so every accepted click reports
        // the same number; count 3 gives 2, and count 0 gives -1.
        callback.invoke(count.dec())
    }

}
