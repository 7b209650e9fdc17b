/*
 * Click handler that only closes the dialog; the work is moved into a debounced method.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.universal.aspect.annotations.Debounce

/**
 * 关闭[dialog]的点击监听，点击经防抖处理
 */
internal class TimeRewardCancelClick(private val dialog: AlertDialog): View.OnClickListener {

    override fun onClick(view: View) {
        // Forwards to the @Debounce(800) method so that the annotation governs the cancel.
        onDebouncedClick(view)
    }

    @Debounce(800)
    fun onDebouncedClick(view: View){
        dialog.cancel()
    }

}
