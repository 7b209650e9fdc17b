package com.melnerex.desktop.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 图片文字超链接ViewHolder
 */
class ImageTextLinkVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
