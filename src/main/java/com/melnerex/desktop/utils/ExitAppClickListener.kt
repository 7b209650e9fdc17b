/*
 * Click listener for an exit dialog: unless NoDoubleClickUtils reports a double click, it records
 * an event, cancels the dialog and ends the process.
 */
package com.melnerex.desktop.utils

import android.view.View
import com.abase.view.weight.MyDialog
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.utils.NoDoubleClickUtils
import kotlin.system.exitProcess

/**
 * 退出红包弹窗中点击退出：关闭弹窗并结束进程
 */
internal class ExitAppClickListener(private val dialog: MyDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            mock("exit_red_envelope_exit")
            dialog.cancel()
            // exitProcess does not return, so recording the event and cancelling the dialog must
            // come before it.
            exitProcess(0)
        }
    }

}
