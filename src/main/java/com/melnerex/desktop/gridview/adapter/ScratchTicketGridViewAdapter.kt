/*
 * Binds a list of items to a grid, with one image per cell. Cell views are reused through a
 * ViewHolder kept in the view's tag. Each item shows its local resource id if it has one,
 * otherwise its URL loaded by Glide with requestOptions, otherwise an error image. Any pending
 * Glide request on a reused view is cleared before binding. This stops an earlier item's image
 * from landing in the cell.
 */
package com.melnerex.desktop.gridview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnerex.desktop.R

class ScratchTicketGridViewAdapter(
    private val context: Context, private val items: List<GridViewItem>
) : BaseAdapter() {


    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are just positions, so they do not stay stable if the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            // Inflated without a parent, so layout params from the item's root are not applied by
            // a parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_scratch_grid_view, null)
            holder = ViewHolder().apply { icon = view.findViewById(R.id.iv_icon) };
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val gridViewItem = items[position]
        // Without this clear, a load started for the previous item could finish later and replace
        // this item's image.
        holder.icon?.let { Glide.with(view).clear(it) }
        // The resource id wins when both fields are set. For example, source set and url set gives
        // the local image and no network load.
        if (gridViewItem.source != null) {
            holder.icon?.setImageResource(gridViewItem.source)
        } else if (gridViewItem.url != null) {
            Glide.with(view).load(gridViewItem.url).apply(requestOptions()).into(holder.icon!!)
        } else {
            holder.icon?.setImageResource(R.mipmap.ic_loading_error)
        }
        return view
    }


    /**
     * When both fields are null, the cell shows the error image.
     */
    data class GridViewItem(
        val source: Int?,
        val url: String?
    )


    data class ViewHolder(
        var icon: ImageView? = null
    )


    /**
     * Skips Glide's memory cache but keeps all variants on disk. Shows a color while loading and
     * the error image on failure.
     */
    private fun requestOptions(): RequestOptions {
        return RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .placeholder(R.color.icon_img_loading)
            .error(R.mipmap.ic_loading_error)
    }

}
