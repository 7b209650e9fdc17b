package com.melnerex.desktop.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 文字ViewHolder
 */
class TextVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
