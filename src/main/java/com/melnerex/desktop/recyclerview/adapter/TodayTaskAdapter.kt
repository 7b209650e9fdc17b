/*
 * Binds the day's task list to rows inflated from item_today_task. Binding picks an icon and click
 * handler by task type and fills the title, reward, explanation and button text. The newbie
 * handler calls back into saveNewbieRewardTime once the claim is confirmed.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.presenter.shortvideo.TaskCenterPresenter
import com.melnerex.universal.extentions.NoNullSp

class TodayTaskAdapter(var items: ArrayList<TaskCenterPresenter.TodayTaskListBean>) :
    RecyclerView.Adapter<TodayTaskAdapter.ViewHolder>() {
    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row reuses these
     * references.
     */
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val rewardUnit: TextView = itemView.findViewById(R.id.tv_reward_unit)
        val coinNum: TextView = itemView.findViewById(R.id.tv_coin_num)
        val explain: TextView = itemView.findViewById(R.id.tv_explain)
        val completeButton: TextView = itemView.findViewById(R.id.tv_btn_complete)
    }

    // 记录领取新人任务奖励的时间
    private var hasNewbieRewardSp by NoNullSp(
        ReceiveRewardKeyProvider("RECEIVE_NEWBIE_TASK_REWARD"),
        Long::class.javaObjectType,
        0L.toLong()
    )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // The task type picks both the icon and the shared click listener for the row; a row with
        // no action of its own drops the listener a recycled view kept from its earlier binding.
        viewHolder.itemView.setOnClickListener(null)
        when (items[position].type) {
            SameDayTaskActivityType.SameDayReadNewsTime,
            SameDayTaskActivityType.SameDayReadArticleNumber -> {
                viewHolder.icon.setImageResource(R.mipmap.icon_read_news)
                viewHolder.itemView.setOnClickListener(NewsClickListener)
            }

            SameDayTaskActivityType.LookVideoTimeNumber -> {
                viewHolder.icon.setImageResource(R.mipmap.icon_read_news)
                viewHolder.itemView.setOnClickListener(VideoClickListener)
            }

            SameDayTaskActivityType.PlayGame -> {
                viewHolder.icon.setImageResource(R.mipmap.icon_play_game)
                viewHolder.itemView.setOnClickListener(GameClickListener)
            }

            SameDayTaskActivityType.Invitation -> {
                viewHolder.icon.setImageResource(R.mipmap.icon_sign_in)
                viewHolder.itemView.setOnClickListener(InvitationClickListener)
            }

            SameDayTaskActivityType.ShareInvitationLinkWechat,
            SameDayTaskActivityType.ShareInvitationLink -> {
                viewHolder.icon.setImageResource(R.mipmap.icon_sign_in)
                viewHolder.itemView.setOnClickListener(ShareClickListener)
            }

            SameDayTaskActivityType.Other -> {
                viewHolder.icon.setImageResource(R.mipmap.icon_today_task_timer)
                // Among Other tasks only the one titled exactly 新人任务 is clickable; a new
                // NewbieClickListener is built on each bind because it must hold this adapter.
                if (items[position].title == "新人任务") {
                    viewHolder.itemView.setOnClickListener(NewbieClickListener(this))
                }
            }

            else -> {
                // Types with no branch above get the timer icon and stay unclickable.
                viewHolder.icon.setImageResource(R.mipmap.icon_today_task_timer)
            }
        }

        viewHolder.title.text = items[position].title

        // Gold rewards show as whole numbers: toInt drops any fraction, so 12.8 displays as 12.
        if (items[position].rewardUnit == NoviceUserPriceUnit.Gold) {
            viewHolder.rewardUnit.text = "猫粮"
            viewHolder.coinNum.text = items[position].reward.toInt().toString()
        } else {
            viewHolder.rewardUnit.text = "元"
            // Any other unit keeps the full value, so 0.5 displays as 0.5.
            viewHolder.coinNum.text = items[position].reward.toString()
        }

        viewHolder.explain.text = items[position].explain

        // A completed task always shows 已完成, whatever its btnText.
        if (items[position].isCompleted) viewHolder.completeButton.text = "已完成"
        else viewHolder.completeButton.text = items[position].btnText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root's layout params resolve.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_today_task, parent, false)
        return ViewHolder(v)
    }

    /**
     * Reads items live, so replacing or changing the list needs a matching notify call before the
     * rows update.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Called from NewbieCheckCallback after the reward is claimed; the assignment goes through
     * NoNullSp under the RECEIVE_NEWBIE_TASK_REWARD key, whose default is 0.
     */
    fun saveNewbieRewardTime(time: Long) {
        hasNewbieRewardSp = time
    }


}
