package com.melnerex.universal.recyclerview.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 加载更多的底部条目
 */
class FootViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView)
