/*
 * Close button handler for the welcome envelope dialog that ignores repeated taps.
 */
package com.melnerex.desktop.utils

import android.view.View
import com.abase.view.weight.MyDialog
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.utils.NoDoubleClickUtils

/**
 * 关闭 [MyDialog] 点击监听器
 */
internal class WelcomeEnvelopeCloseClick(private val dialog: MyDialog): View.OnClickListener {

    override fun onClick(view: View) {
        // A click reported as a double click returns early, so mock is not called and the dialog
        // stays open.
        if(NoDoubleClickUtils.isDoubleClick()) return
        mock("welcome_red_envelope_affordable")
        dialog.cancel()
    }

}
