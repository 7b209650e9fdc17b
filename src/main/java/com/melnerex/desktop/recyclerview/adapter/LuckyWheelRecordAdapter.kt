/*
 * Lists lucky wheel reward records on top of FootAdapter, supplying it through the count field and
 * the bindVH and creatdVH overrides. setRecords stores the list and sets count to its size. bindVH
 * fills each row with the record's description, a reward string chosen by ItemType and the
 * creation time. ViewHolder gives each row's container a shadowed background once, when the holder
 * is created.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sxu.shadowdrawable.ShadowDrawable
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.model.LuckyWheelRecordItem
import com.melnerex.desktop.mvp.model.enums.WithdrawMethod
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.recyclerview.adapter.FootAdapter

class LuckyWheelRecordAdapter() : FootAdapter() {
  constructor(items: ArrayList<LuckyWheelRecordItem>) : this() {
    setRecords(items)
  }

  /**
   * Null until setRecords runs. bindVH reads it with !!, so no row may be bound before a list is
   * set.
   */
  private var records: ArrayList<LuckyWheelRecordItem>? = null
  fun setRecords(records: ArrayList<LuckyWheelRecordItem>?) {
    this.records = records
    // Reads the size through !!, so passing null throws here. count is kept equal to the number of
    // records that bindVH indexes.
    count = records!!.size
  }

  @SuppressLint("SetTextI18n")
  override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ViewHolder).apply {
      val records = records!!
      desc.text = records[position].Desc
      val itemType = records[position].ItemType
      // Card and gold amounts are cut to whole numbers by toInt, so 12.9 shows +12 with its unit.
      // Cash keeps two decimals, so 3.5 shows +3.50 with its unit.
      if (itemType == WithdrawMethod.WithdrawCard) {
        reward.text = "+" + records[position].Amount.toInt() + "提现券"
      } else if (itemType == WithdrawMethod.Gold) {
        reward.text = "+" + records[position].Amount.toInt() + "猫粮"
      } else if (itemType == WithdrawMethod.Cash) {
        val amount = String.format("%.2f",records[position].Amount)
        reward.text = "+" + amount + "元"
      }

      time.text = records[position].CreatedAt
    }
  }

  override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // context is taken from FootAdapter, not from the parent.
    val itemView = LayoutInflater.from(context)
      .inflate(R.layout.item_lucky_wheel_record, parent,false)
    return ViewHolder(itemView)
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val desc: TextView
    val time: TextView
    val reward: TextView

    init {
      // The shadow is set up in init, so it is applied once per holder rather than on every bind.
      val container = itemView.findViewById(R.id.ll_container) as LinearLayout
      // Rounded white background with a light grey shadow.
      ShadowDrawable.setShadowDrawable(container, Color.WHITE, 4f.dp2px(),
        Color.parseColor("#80cdcdcd"), 4f.dp2px(), 0, 2)
      desc = itemView.findViewById(R.id.tv_desc)
      time = itemView.findViewById(R.id.tv_time)
      reward = itemView.findViewById(R.id.reward_item)
    }
  }
}
