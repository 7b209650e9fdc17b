/*
 * Cancels the dialog on click, with repeat clicks limited by the Debounce annotation given 800.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.universal.aspect.annotations.Debounce

internal class SignInConfirmClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    @Debounce(800)
    override fun onClick(v: View) {
        dialog.cancel()
    }

}
