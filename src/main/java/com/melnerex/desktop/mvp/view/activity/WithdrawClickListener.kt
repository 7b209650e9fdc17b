/*
 * Click handler for the withdraw-info edit control: it calls mock with an event key, then
 * refreshes account info when zfb is selected or withdraw config when wx is.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.extentions.mock
import kotlinx.android.synthetic.main.activity_withdraw.*

class WithdrawClickListener(private val activity: WithdrawActivity): View.OnClickListener {
    override fun onClick(v: View) {
        onDebouncedClick(v)
    }

    @Debounce(800)
    fun onDebouncedClick(v: View) {
        mock("withdraw_edit_withdraw_info")
        // If neither tab is selected nothing is refreshed, though mock has already run.
        when {
            activity.zfb.isSelected -> {
                activity.refreshAccountInfo()
            }
            activity.wx.isSelected -> {
                activity.refreshWithdrawConfig()
            }
        }
    }
}
