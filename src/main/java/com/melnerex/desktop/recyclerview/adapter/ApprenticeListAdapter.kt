/*
 * Shows a ranked list of ApprenticeListBean entries in a RecyclerView, one row for each bean in
 * the list given to the constructor or to setItems. onCreateViewHolder inflates
 * item_apprentice_rank_list, and ViewHolder looks up the row's child views once. onBindViewHolder
 * passes to bindItem, which fills in the rank, avatar, nickname, user id and registration time for
 * that position and alternates the row background.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liji.circleimageview.CircleImageView
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.presenter.shortvideo.ApprenticeListPresenter
import com.melnerex.universal.extentions.getDrawable
import com.melnerex.universal.utils.GlideUtils

public class ApprenticeListAdapter(data: ArrayList<ApprenticeListPresenter.ApprenticeListBean>) :
  RecyclerView.Adapter<ApprenticeListAdapter.ViewHolder>(){
  /**
   * Holds the caller's list itself rather than a copy of its entries. getItemCount and bindItem
   * both read it, so its size bounds the positions RecyclerView asks for.
   */
  private var items = ArrayList<ApprenticeListPresenter.ApprenticeListBean>()

  init {
    this.items = data
  }

  /**
   * Only swaps the list reference and does not redraw anything itself, so the rows change only
   * when RecyclerView next rebinds them.
   */
  fun setItems(items: ArrayList<ApprenticeListPresenter.ApprenticeListBean>) {
    this.items = items
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    bindItem(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return inflateViewHolder(parent, viewType)
  }

  private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_apprentice_rank_list, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  private fun bindItem(holder: ViewHolder, position: Int) {
    // Both branches set a background, so a recycled holder never keeps the previous row's colour.
    // Position 0 is transparent, 1 is tinted, 2 is transparent again.
    if (position % 2 == 0) {
      holder.container.background = R.color.transparent.getDrawable()
    } else {
      holder.container.background = R.color.apprentice_rank_list_item_bg.getDrawable()
    }

    holder.rankNum.text = items[position].getRankNum().toString()
    GlideUtils.with(holder.headerImage).load(items[position].getHeaderImgUrl()).into(holder.headerImage)
    holder.nickname.text = items[position].getNickname()
    // The desc view shows the user id.
    holder.desc.text = items[position].getUserId()
    holder.registerTime.text = items[position].getRegisterTime()
  }


  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each cast throws if the layout lacks the id or the view there is of another type.
     */
    val container = itemView.findViewById(R.id.ll_container) as LinearLayout
    val rankNum = itemView.findViewById(R.id.tv_rank_num) as TextView
    val headerImage = itemView.findViewById(R.id.iv_header) as CircleImageView
    val nickname = itemView.findViewById(R.id.tv_nickname) as TextView
    val desc = itemView.findViewById(R.id.tv_desc) as TextView
    val registerTime = itemView.findViewById(R.id.tv_register_time) as TextView
  }
}
