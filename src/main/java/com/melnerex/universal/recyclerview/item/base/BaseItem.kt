/*
 * Defines the item contract as the union of binding, data, id, layout and visibility roles, plus
 * EMPTY, a no-op item that inflates the space layout and binds nothing.
 */
package com.melnerex.universal.recyclerview.item.base

import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.R
import com.melnerex.universal.recyclerview.holder.CommonViewHolder

/**
 *带绑定数据的item
 */

interface BaseItem : DataBinder, DataProvider, IDProvider, LayoutId, VisibleProvider {


    /**
     * 空对象，不显示任何内容
     */
    object EMPTY : BaseItem {

        override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
            return R.layout.space
        }

        /**
         * Nothing is bound here; EMPTY's other roles use the interfaces' defaults.
         */
        override fun bindData(
            adapter: RecyclerView.Adapter<*>,
            holder: CommonViewHolder,
            data: Any?,
            position: Int,
            source: List<BaseItem>,
            payloads: List<Any>
        ) {

        }

    }

}
