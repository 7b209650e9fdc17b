/*
 * Declares the binding callback that fills a view holder from an item's data, given the adapter,
 * position, full source list and any partial-update payloads.
 */
package com.melnerex.universal.recyclerview.item.base

import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import java.util.ArrayList

/**
 *数据绑定，相当于MVC中的VC组件
 */

interface DataBinder {

    fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any> = ArrayList()
    )

}
