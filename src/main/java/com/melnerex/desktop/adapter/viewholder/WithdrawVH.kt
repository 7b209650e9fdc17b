package com.melnerex.desktop.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 提现ViewHolder
 */
class WithdrawVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
