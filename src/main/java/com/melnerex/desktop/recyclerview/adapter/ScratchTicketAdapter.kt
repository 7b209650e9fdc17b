/*
 * Binds a list of scratch-ticket items to RecyclerView rows, showing each item's title with one
 * substring replaced, its remaining count, and a container background loaded from the item's image
 * through Glide. The adapter keeps the list and copies its size into the inherited count. Each
 * ViewHolder remembers the last Glide target started for it, so the next bind can clear that load
 * before starting another. The target class puts the bitmap on the row's container, or resets the
 * container to a colour when its load is cleared.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
import com.melnerex.desktop.R
import com.melnerex.universal.recyclerview.adapter.FootAdapter

class ScratchTicketAdapter: FootAdapter {

    private var items: ArrayList<ScratchTicketItemRsp>? = null

    constructor() : super()
    constructor(data: ArrayList<ScratchTicketItemRsp>) : this() {
        setItems(data)
    }

    fun setItems(items: ArrayList<ScratchTicketItemRsp>?) {
        this.items = items
        // The count follows the list size at the time of the call; a null list throws here.
        count = this.items!!.size
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_scratch_ticket, parent, false)
        return ViewHolder(view)
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // The title must be non-null, and every occurrence of the substring is replaced.
        holder.itemView.findViewById<TextView>(R.id.tv_scratch_item_title).text = items!![position].title!!.replace("金币", "猫粮")
        holder.itemView.findViewById<TextView>(R.id.tv_scratch_item_remain_times).text = items!![position].remainingTimes.toString()
        // A new target is created on each bind. The previous load for a recycled holder is
        // cleared first, so it cannot set this row's background.
        val vh = holder as? ViewHolder
        vh?.target?.let { Glide.with(holder.itemView).clear(it) }
        val target = Glide.with(holder.itemView)
            .asBitmap()
            .load(items!![position].imgSrc)
            .into(ItemBackgroundTarget(holder))
        // This target is kept so the next bind of this holder can clear the load.
        vh?.target = target
    }

    class ViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view) {
        /**
         * Null until the holder is first bound.
         */
        var target: ItemBackgroundTarget? = null
    }

    // Sets the loaded bitmap as the background of the item's container.
    class ItemBackgroundTarget(private val holder: RecyclerView.ViewHolder): SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            applyBackground(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Back to the layout's own background until the row's image comes
            holder.itemView.findViewById<LinearLayout>(R.id.ll_scratch_item_container).setBackgroundResource(R.color.subjectColor)
        }

        fun applyBackground(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // A new drawable is built for each bitmap, and the transition is not used.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_scratch_item_container).background =
                BitmapDrawable(resource)
        }

    }

}
