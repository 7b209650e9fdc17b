/*
 * Binds a String to the item_cm_game layout by filling its inner horizontal RecyclerView. The
 * string is split on ';' and each piece becomes one entry of a new HorizontalListAdapter.
 */
package com.melnerex.desktop.module.item

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.desktop.R
import com.melnerex.desktop.recyclerview.adapter.HorizontalListAdapter
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class GameItem : BaseItem {
    override fun layout(i: Int, t: Any?, source: List<BaseItem>): Int {
        return R.layout.item_cm_game
    }


    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        item: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {

        if (item is String) {
            setupHorizontalList(holder, item)
        }
    }
    private fun setupHorizontalList(holder: CommonViewHolder, gameData: String) {
        // findViewById returns null when the layout has no horizontal_recycler_view, and the safe
        // call below then skips all binding.
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(
                ActivityStackManager.getApplicationContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            // A new adapter is made on each bind, so a recycled holder never shows the previous
            // string's entries; for example "a;b;c" gives three entries, and "" gives one empty
            // entry.
            HorizontalListAdapter().apply {
                // entries arrive as one ';'-separated string
                updateDataList(gameData.split(';'))
                adapter = this
            }
        }
    }

}
