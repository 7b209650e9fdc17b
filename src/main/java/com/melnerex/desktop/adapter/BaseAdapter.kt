/*
 * Provides a RecyclerView adapter base that takes its context, LayoutInflater and Glide
 * RequestManager from the first parent passed to onCreateViewHolder. It also wires each bound
 * row's click to onItemClickListener. Subclasses must call super in both methods to get that setup
 * and the click handling.
 */
package com.melnerex.desktop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.luck.picture.lib.listener.OnItemClickListener as RewardStarter
import com.bumptech.glide.RequestManager
import com.wj.ui.base.viewhoder.CustomVhoder
import com.melnerex.universal.utils.GlideUtils

open class BaseAdapter : RecyclerView.Adapter<ViewHolder>() {


    var onItemClickListener: RewardStarter? = null
    private var context: Context? = null

    private var glideManager: RequestManager? = null

    val glide: RequestManager?
        get() {
            return glideManager
        }

    var inflater: LayoutInflater? = null
        private set

    open override fun getItemCount(): Int {
        return 0
    }

    init {
        // Ids equal positions, so getItemId(3) returns 3. Stable ids are switched on here, before
        // any observer can attach.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (context == null) {
            context = parent.context
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }

        // The RequestManager is built only once, with memory caching off by default for every
        // request made through glide.
        if (glideManager == null) {
            val requestOptions = GlideUtils.RequestOptions()
            requestOptions.skipMemoryCache(true)
            glideManager = GlideUtils.with(context!!).setDefaultRequestOptions(requestOptions)
        }

        val vh: ViewHolder = CustomVhoder(parent)

        return vh
    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is captured at bind time and passed unchanged to onItemClick.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(holder.itemView, position)
            }
        }
    }
}
