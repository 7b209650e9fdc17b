/*
 * Adds a trailing footer row to BaseAdapter that shows either a loading panel or a finished panel.
 * Subclasses set count and provide creatdVH and bindVH for the data rows, while this class routes
 * positions below count to them and the last position to the footer. Toggling isFinsh re-binds the
 * footer so its panels switch.
 */
package com.melnerex.universal.recyclerview.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.R
import com.melnerex.universal.recyclerview.holder.FootViewHodler

abstract class FootAdapter : BaseAdapter() {


    /**
     * Number of data rows; the footer is counted on top of this.
     */
    var count = 0
    var isFinsh = false
        set(value) {
            field = value
            // Only the footer row is refreshed, and only when at least one data row exists, since
            // itemCount is either 0 or count + 1.
            if (itemCount > 1) {
                notifyItemChanged(itemCount - 1)
            }
        }

    /**
     * View type used for the footer; data rows take their types from BaseAdapter.
     */
    val LOADMORE = -1

    override fun getItemCount(): Int {
        // With no data rows there is no footer either, so an empty list shows nothing.
        if (count > 0)
            return count + 1
        return 0
    }


    override fun getItemViewType(position: Int): Int {
        if (position < count) {
            super.getItemViewType(position)
            return super.getItemViewType(position)
        } else {
            return LOADMORE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener {
            // The footer never forwards clicks; only positions below itemCount - 1, which equals
            // count, reach the listener.
            if (onItemClickListener != null && position < itemCount - 1) {
                onItemClickListener!!.onItemClick(holder.itemView, position)
            }
        }
        if (position < itemCount - 1) {
            bindVH(holder, position)
        } else {
            // The cast assumes the last position was created with the LOADMORE type, which
            // getItemViewType guarantees.
            val hodler = holder as FootViewHodler
            if (isFinsh) {
                hodler.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                hodler.itemView.findViewById<LinearLayout>(R.id.foot_finsh).visibility = View.VISIBLE
            } else {
                hodler.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                hodler.itemView.findViewById<LinearLayout>(R.id.foot_finsh).visibility = View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        if (viewType == LOADMORE) {
            val footView = inflater!!.inflate(R.layout.item_loading_new, parent, false)
            // Sets the initial panel state at creation, and onBindViewHolder sets it again on
            // every bind.
            if (isFinsh) {
                footView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                footView.findViewById<LinearLayout>(R.id.foot_finsh).visibility = View.VISIBLE
            } else {
                footView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                footView.findViewById<LinearLayout>(R.id.foot_finsh).visibility = View.GONE
            }
            return FootViewHodler(footView)
        } else {
            return creatdVH(parent, viewType)
        }

    }


    abstract fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindVH(holder: RecyclerView.ViewHolder, position: Int)
}
