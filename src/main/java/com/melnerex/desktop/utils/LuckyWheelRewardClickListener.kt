/*
 * Click listener that cancels the dialog, then asks checkSpinCount for fresh data and passes its
 * lotteryNum to callback; onClick carries a Debounce annotation with 800L.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.universal.aspect.annotations.Debounce

/**
 * 关闭幸运转盘奖励弹窗后，重新获取抽奖次数并回调（防抖）
 */
internal class LuckyWheelRewardClickListener(private val dialog: AlertDialog, private val callback: (LotteryNum: Int) -> Unit) : View.OnClickListener {

    @Debounce(800L)
    override fun onClick(v: View) {
        dialog.cancel()
        // A null info reaches callback as 0 rather than being skipped.
        checkSpinCount { info -> if (info != null) callback.invoke(info.lotteryNum) else callback.invoke(0) }
    }

}
