/*
 * Shows an invitation ranking in a RecyclerView, one row for each InvitationRankItem in the list
 * given to the constructor or to setItems. onCreateViewHolder inflates item_invitation_rank_list,
 * and ViewHolder looks up the row's child views once. onBindViewHolder passes to bindItem, which
 * fills in the rank, avatar, nickname, friend count and income for that position over an
 * alternating background.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liji.circleimageview.CircleImageView
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.presenter.shortvideo.InvitedToEarnPresenter
import com.melnerex.universal.extentions.getDrawable
import com.melnerex.universal.utils.GlideUtils

public class InvitationRankingListAdapter(data: ArrayList<InvitedToEarnPresenter.InvitationRankItem>) :
  RecyclerView.Adapter<InvitationRankingListAdapter.ViewHolder>(){
  /**
   * Holds the caller's list itself. Its size is the row count, and bindItem indexes it by
   * position.
   */
  private var items = ArrayList<InvitedToEarnPresenter.InvitationRankItem>()

  init {
    this.items = data
  }

  /**
   * Only replaces the reference and triggers no redraw by itself.
   */
  fun setItems(items: ArrayList<InvitedToEarnPresenter.InvitationRankItem>) {
    this.items = items
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    bindItem(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return inflateViewHolder(parent, viewType)
  }

  private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invitation_rank_list, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  @SuppressLint("SetTextI18n")
  private fun bindItem(holder: ViewHolder, position: Int) {
    // Both branches assign a background, so a recycled row cannot keep the wrong colour. Even
    // positions are transparent and odd ones are tinted.
    if (position % 2 == 0) {
      holder.container.background = R.color.transparent.getDrawable()
    } else {
      holder.container.background = R.color.apprentice_rank_list_item_bg.getDrawable()
    }

    holder.rankNum.text = items[position].rank.toString()
    GlideUtils.with(holder.headerImage).load(items[position].headUrl).into(holder.headerImage)
    holder.nickname.text = items[position].nickname
    // The count is wrapped in fixed text with no spaces, so an apprenticeNum of 3 shows 好友3人. The
    // SuppressLint on this method covers this concatenation.
    holder.apprenticeNum.text = "好友" + items[position].apprenticeNum.toString() + "人"
    // The income is shown as its raw toString form, with no rounding or unit.
    holder.income.text = items[position].income.toString()
  }


  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each cast throws if the layout lacks the id or the view there is of another type.
     */
    val container = itemView.findViewById(R.id.ll_container) as LinearLayout
    val rankNum = itemView.findViewById(R.id.tv_rank_num) as TextView
    val headerImage = itemView.findViewById(R.id.iv_header) as CircleImageView
    val nickname = itemView.findViewById(R.id.tv_nickname) as TextView
    val apprenticeNum = itemView.findViewById(R.id.tv_apprentice_num) as TextView
    val income = itemView.findViewById(R.id.tv_income) as TextView
  }
}
