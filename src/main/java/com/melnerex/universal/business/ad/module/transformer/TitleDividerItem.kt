/*
 * Recycler row that shows a title divider. layout returns the same title-divider layout for every
 * position, and bindData writes data into the tv_title TextView only when data is a String. If
 * data is not a String, or the view lookup gives null, the row keeps its old text.
 */
package com.melnerex.universal.business.ad.module.transformer

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnerex.universal.R
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class TitleDividerItem : BaseItem {
    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return R.layout.layout_news_detail_title_divider_item
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        if (data is String) {
            (holder.getView(R.id.tv_title) as TextView?)?.text = data
        }
    }
}
