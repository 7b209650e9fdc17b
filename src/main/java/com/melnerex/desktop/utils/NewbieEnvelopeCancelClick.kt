/*
 * Cancel button handler that calls mock with a fixed key and then closes the newbie envelope
 * dialog.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.universal.extentions.mock

/**
 * 实现新手红包弹窗取消按钮的点击监听
 */
internal class NewbieEnvelopeCancelClick(private val dialog: AlertDialog): View.OnClickListener {

    override fun onClick(view: View) {
        mock("newbie_red_envelope_cancel_button")
        dialog.cancel()
    }

}
