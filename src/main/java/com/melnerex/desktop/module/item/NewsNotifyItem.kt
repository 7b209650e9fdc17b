/*
 * Recycler list item that uses item_news_notify and, on bind, turns the whole row into a button
 * that posts true on the "refresh_current" event-bus channel.
 */
package com.melnerex.desktop.module.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.desktop.R
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class NewsNotifyItem : BaseItem {

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        holder.itemView.setOnClickListener(RefreshClickListener)
    }

    override fun layout(
        position: Int,
        data: Any?,
        source: List<BaseItem>
    ): Int {
        return R.layout.item_news_notify
    }

    /**
     * One stateless object serves every bound row, so binding again reuses the same listener
     * rather than creating a new one.
     */
    private object RefreshClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
        }
    }
}
