/*
 * Plain RecyclerView holder that only wraps the given item view.
 */
package com.wj.ui.base.viewhoder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomVhoder(itemView: View) : RecyclerView.ViewHolder(itemView)
