/*
 * Click handler that asks the withdraw activity to select the amount entry at its stored index.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View

class AmountClickListener(private val handler: WithdrawalListHandler,private val index: Int): View.OnClickListener {
    override fun onClick(view: View) {
        handler.canWithdraw.activity.selectItem(0, index)
    }
}
