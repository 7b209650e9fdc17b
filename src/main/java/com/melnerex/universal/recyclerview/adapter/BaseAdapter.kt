/*
 * Base RecyclerView adapter that lazily sets up its context, inflater and an image loader when the
 * first holder is created. It always creates a CommonViewHolder and binds a click handler that
 * forwards the view and position to the listener.
 */
package com.melnerex.universal.recyclerview.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.listener.OnItemClickListener as RewardStarter
import com.bumptech.glide.RequestManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.utils.GlideUtils

open class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
    var inflater: LayoutInflater? = null
    var glide: RequestManager? = null

    var onItemClickListener: RewardStarter? = null

    init {
        // Must be set before observers register, so it is done at construction.
        setHasStableIds(true)
    }

    /**
     * Ids equal positions, so an item's id changes whenever it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (context == null) context = parent.context
        if (inflater == null) inflater = LayoutInflater.from(context)
        if (glide == null) {
            val options = GlideUtils.RequestOptions()
            // Images loaded through this request manager skip the memory cache.
            options.skipMemoryCache(true)
            glide = GlideUtils.with(context!!).setDefaultRequestOptions(options)
        }
        return CommonViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time.
            onItemClickListener?.onItemClick(holder.itemView, position)
        }
    }

    override fun getItemCount(): Int {
        return 0
    }
}
