/*
 * Click handler that cancels the given dialog, whichever view was clicked.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import com.abase.view.weight.MyDialog

class DialogCancelListener(private val dialog: MyDialog): View.OnClickListener {
    override fun onClick(v: View) {
        dialog.cancel()
    }
}
