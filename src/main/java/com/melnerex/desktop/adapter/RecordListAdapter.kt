/*
 * Shows a list of money-flow records, one row per entry, with a reason, a signed amount and a
 * time. setRecords stores the list and copies its size into the inherited count, which both
 * constructors go through. creatdVH inflates one row layout, whose ViewHolder looks up the three
 * text fields once. bindVH then fills those fields from the record at the given position.
 */
package com.melnerex.desktop.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.abase.util.AbDoubleTool
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import com.melnerex.desktop.R
import com.melnerex.universal.recyclerview.adapter.FootAdapter
import com.melnerex.universal.utils.GlideUtils

class RecordListAdapter : FootAdapter {

    /**
     * Backing list, null until setRecords runs; bindVH reads it with !!, so records must be set
     * before any row is bound.
     */
    private var arts: ArrayList<UserFlowAmountListRsp>? = null

    constructor() {
    }

    constructor(arts: ArrayList<UserFlowAmountListRsp>) : this() {
        setRecords(arts)
    }

    /**
     * The list is kept by reference, not copied, and a null argument fails at the size read.
     */
    fun setRecords(records: ArrayList<UserFlowAmountListRsp>?) {
        this.arts = records
        count = this.arts!!.size
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ViewHolder = holder as RecordListAdapter.ViewHolder
        // Position indexes straight into arts, so the inherited count must match its size.
        val data = arts!![position]
        GlideUtils.RequestOptions()
            .skipMemoryCache(true)
        viewHolder.typeText.text = data.reason
        val money=arts!![position].onPrice
        // A zero amount takes the else branch: it gets no plus sign and is drawn in black, like
        // any amount below zero.
        if(money>0){
            viewHolder.moneyText.text = "+"+AbDoubleTool.saveTwo(money)+"元"
            viewHolder.moneyText.setTextColor(ContextCompat.getColor(context!!,R.color.subjectColor))
        }else{
            viewHolder.moneyText.text = ""+AbDoubleTool.saveTwo(money)+"元"
            viewHolder.moneyText.setTextColor(Color.BLACK)
        }
        viewHolder.timeText.text = arts!![position].addTime
    }

    override fun creatdVH(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false lets layout params resolve against the
        // RecyclerView while leaving attachment to it.
        val viewHolderMore = LayoutInflater.from(context)
            .inflate(R.layout.item_fragment_record, parent, false)
        return ViewHolder(viewHolderMore)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeText: TextView = itemView.findViewById(R.id.type)
        val moneyText: TextView = itemView.findViewById(R.id.money)
        val timeText: TextView = itemView.findViewById(R.id.exchange_time)
    }

}
