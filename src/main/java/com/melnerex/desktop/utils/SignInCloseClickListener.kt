/*
 * Cancels the given dialog when its view is clicked, with no debounce applied.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class SignInCloseClickListener(private val dialog: AlertDialog): View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.cancel()
    }
}
