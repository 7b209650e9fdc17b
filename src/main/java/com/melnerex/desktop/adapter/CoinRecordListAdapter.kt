/*
 * Shows a list of coin flow records. setRecords stores the responses and sets count to their size.
 * creatdVH inflates item_fragment_record into a ViewHolder that looks up its three text views
 * once. bindVH then writes the reason, the signed amount and the time for one position.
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
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import com.melnerex.desktop.R
import com.melnerex.universal.recyclerview.adapter.FootAdapter
import com.melnerex.universal.utils.GlideUtils

class CoinRecordListAdapter : FootAdapter {
    private var records: ArrayList<UserGoldCoinFlowAmountListRsp>? = null
    constructor() : super()

    /**
     * This constructor goes through setRecords so that count is set together with the list.
     */
    constructor(arts: ArrayList<UserGoldCoinFlowAmountListRsp>) : this() {
        setRecords(arts)
    }

    fun setRecords(records: ArrayList<UserGoldCoinFlowAmountListRsp>?) {
        this.records = records
        count = this.records!!.size
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val rsp = records!![position]
        val requestOptions = GlideUtils.RequestOptions()
        requestOptions.skipMemoryCache(true)

        holder.reasonView.setText(rsp.reason)
        var coin=rsp.onPrice
        // Positive amounts get a plus sign and subjectColor, while other amounts are shown as they
        // are in black. For example, 5 shows as +5, -3 as -3 and 0 as 0, each with the same fixed
        // suffix.
        if (coin >0) {
            holder.moneyView.setText("+$coin" + "猫粮");
            holder.moneyView.setTextColor(ContextCompat.getColor(context!!,R.color.subjectColor));
        }
        else{
            holder.moneyView.setText("$coin" + "猫粮");
            holder.moneyView.setTextColor(Color.BLACK);
        }
        holder.timeView.setText(rsp.addTime)
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against parent without attaching gives the view layout params from parent, and
        // the RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_fragment_record,  parent,false)
        val holder = ViewHolder(view)

        return holder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val reasonView: TextView = itemView.findViewById(R.id.type)

        val moneyView: TextView = itemView.findViewById(R.id.money)

        val timeView: TextView = itemView.findViewById(R.id.exchange_time)
    }
}
