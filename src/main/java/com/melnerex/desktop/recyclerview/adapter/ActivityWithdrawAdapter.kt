/*
 * Shows a list of withdrawal conditions as rows. Each row is a rule with a finished count and a
 * required count, and it switches between an uncompleted look with a tap action and a completed
 * look. For interval video rules, a WithdrawTimerCache keeps each rule id's last recorded play
 * time; it is held in memory and persisted as JSON, and bind turns it into a per-position TimeBean
 * with the seconds left. Each ViewHolder observes the shared ICountDownCenter and redraws its
 * countdown text when a notified position range covers it. The cache is read lazily through
 * getTimerCache, written only through saveTimerCache, and dropped when onCreateViewHolder finds it
 * was made on another calendar day.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melnerex.apiclient.apis.adcamp.enums.FinshTaskType
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalRuleRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.RewardDialogs
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.arrayMapOf
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.timer.Center
import com.melnerex.universal.recyclerview.timer.ICountDownCenter
import com.melnerex.universal.recyclerview.timer.TimeBean
import com.abase.view.weight.MyDialog
import java.util.Date
import java.util.Observable
import java.util.Observer

/**
 * data is read by index on every bind and tap. countDownCenter is shared by all holders: every
 * created holder registers with it, and startCountdown is called on it each time a holder is
 * created.
 */
class ActivityWithdrawAdapter(private val data: List<ActivityWithdrawalRuleRsp>, private val countDownCenter: ICountDownCenter)
    : RecyclerView.Adapter<ActivityWithdrawAdapter.ViewHolder>() {

    /**
     * Countdown state keyed by adapter position, not by rule id. Once an entry exists, every later
     * bind of that position reuses it for the life of this adapter and never recomputes it.
     */
    private val timeBeans = mutableMapOf<Int, TimeBean>()
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any row can be tapped, so the
     * click handlers have it for their dialogs.
     */
    private var context: Context? = null
    /**
     * JSON text of the timer cache, kept through NoNullSp under the given key with an empty
     * default. saveTimerCache writes it and getTimerCache parses it.
     */
    private var todayWithdrawTimerDataCache by NoNullSp({ "today_withdraw_timer_data" }, String::class.java, "")
    /**
     * Parsed copy of the cache. Null means it is not loaded yet or was cleared, and either way
     * getTimerCache parses the stored text again.
     */
    private var timerCache : WithdrawTimerCache? = null

    /**
     * Holds the row views plus the bound position and countdown. As a java.util.Observer, it
     * learns from the countdown center which positions should redraw.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), Observer {

        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val counterView: TextView = itemView.findViewById(R.id.tv_counter)
        val completedView: TextView = itemView.findViewById(R.id.tv_completed)
        val uncompletedLayout: LinearLayout = itemView.findViewById(R.id.ll_uncompleted)
        val uncompletedNumView: TextView = itemView.findViewById(R.id.tv_uncompleted_num)
        val uncompletedTotalView: TextView = itemView.findViewById(R.id.tv_uncompleted_total)
        val backgroundLayout: FrameLayout = itemView.findViewById(R.id.fl_bg)
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon_task)

        /**
         * Stays -1 until onBindViewHolder sets it; update compares it against the notified range.
         */
        private var position: Int = -1

        fun setPosition(j: Int) {
            position = j
        }

        /**
         * The same object as the adapter's timeBeans entry for this position, or null when that
         * position has no countdown.
         */
        var timeBean: TimeBean? = null

        /**
         * Only Center.PostionFL notifications are acted on, and the range is inclusive. With frist
         * 2 and last 5, holders bound to positions 2 through 5 redraw and all others skip.
         */
        override fun update(observable: Observable?, obj: Any?) {
            if (obj is Center.PostionFL) {
                if (position in obj.frist..obj.last) {
                    bindCountdown(counterView, timeBean)
                }
            }
        }

    }

    /**
     * maps links a rule id to the epoch milliseconds of its last recorded play. updateTime is set
     * only when a new cache is built, and later saves keep it, so the day check measures from that
     * first save.
     */
    inner class WithdrawTimerCache(var maps: MutableMap<Long, Long>, var updateTime: Date)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        /**
         * Compares the local calendar day through the Date getters. For example, a cache made late
         * yesterday is cleared at the first holder creation today, so no countdown carries over to
         * a new day.
         */
        val cache = getTimerCache()
        cache?.let {
            val dateNow = Date()
            val dateLast = it.updateTime
            if (dateNow.year != dateLast.year || dateNow.month != dateLast.month || dateNow.date != dateLast.date) {
                saveTimerCache(null)
            }
        }
        context = parent.context
        val viewHolder = ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_withdraw_condition, parent, false))
        /**
         * Every new holder registers here. The containHolder check in onBindViewHolder keeps a
         * holder from being added twice.
         */
        countDownCenter.addObserver(viewHolder)
        countDownCenter.startCountdown()

        return viewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleView.text = data[position].finshTaskName
        holder.setPosition(position)
        val taskType = data[position].finshTaskType
        val finishedCount = data[position].finshedTaskCount
        val totalCount = data[position].finshTaskCount
        // A countdown is built only for an interval video rule that has a stored play time and is
        // partly done, meaning 0 < finished < total. Rows that are untouched or already complete
        // get none.
        if (!timeBeans.containsKey(position) && taskType == FinshTaskType.IntervalIncentiveVideo && getTimerCache() != null) {
            if (getTimerCache()!!.maps[data[position].id] != null) {
                if (finishedCount > 0 && finishedCount < totalCount) {
                    // appGlobalSetting must be loaded before such a rule is bound, or the !!
                    // throws.
                    val interval = UserManager.appGlobalSetting!!.intervalIncentiveVideoTime
                    val now = System.currentTimeMillis()
                    val last = getTimerCache()!!.maps[data[position].id]!!
                    // Elapsed time is taken in whole seconds. With a 300 s interval and a play 120
                    // 500 ms ago, diff is 120 and rest is 180; once the interval has passed, rest
                    // is zero or negative.
                    val diff = (now - last) / 1000
                    val rest = interval - diff
                    timeBeans[position] = TimeBean(rest)
                }
            }
        }
        // Assigned on every bind, null included, so a recycled holder stops using the countdown of
        // its previous position.
        holder.timeBean = timeBeans[position]
        bindCountdown(holder.counterView, holder.timeBean)
        if (!countDownCenter.containHolder(holder)) {
            countDownCenter.addObserver(holder)
        }

        // A finished count below the total selects the uncompleted icon, background and counter,
        // plus a tap action. Anything else shows the completed look with no new listener.
        if (finishedCount < totalCount) {
            // uncompleted
            when (taskType) {
                FinshTaskType.Invite -> holder.iconView.setImageResource(R.mipmap.btn_invite_uncompleted)
                FinshTaskType.ReadArticle -> holder.iconView.setImageResource(R.mipmap.btn_read_uncompleted)
                FinshTaskType.ContinuousLoginDays -> holder.iconView.setImageResource(R.mipmap.btn_login_uncompleted)
                FinshTaskType.DailyReadDuration -> holder.iconView.setImageResource(R.mipmap.btn_read_uncompleted)
                FinshTaskType.InviteFriendNumber -> holder.iconView.setImageResource(R.mipmap.btn_invite_uncompleted)
                FinshTaskType.ContinuousSignInDays -> holder.iconView.setImageResource(R.mipmap.btn_login_uncompleted)
                FinshTaskType.DailyWatchDuration -> holder.iconView.setImageResource(R.mipmap.btn_video_uncompleted)
                FinshTaskType.IncentiveVideo -> holder.iconView.setImageResource(R.mipmap.btn_video_uncompleted)
                FinshTaskType.IsBandingPhone -> holder.iconView.setImageResource(R.mipmap.btn_user_info_uncompleted)
                FinshTaskType.IsImprovingPersonal -> holder.iconView.setImageResource(R.mipmap.btn_user_info_uncompleted)
                FinshTaskType.IsOpenSystemNotice -> holder.iconView.setImageResource(R.mipmap.btn_user_info_uncompleted)
                FinshTaskType.NewbieTask -> holder.iconView.setImageResource(R.mipmap.btn_login_uncompleted)
                FinshTaskType.IsWatchVideoSignIn -> holder.iconView.setImageResource(R.mipmap.btn_video_uncompleted)
                FinshTaskType.WithdrawCardNum -> holder.iconView.setImageResource(R.mipmap.btn_withdraw_card_uncompleted)
                FinshTaskType.IntervalIncentiveVideo -> holder.iconView.setImageResource(R.mipmap.btn_video_uncompleted)
                else -> {}
            }

            holder.backgroundLayout.setBackgroundResource(R.drawable.shape_bg_withdraw_condition_uncompleted)
            holder.completedView.visibility = GONE
            holder.uncompletedLayout.visibility = VISIBLE
            holder.uncompletedNumView.text = finishedCount.toString()
            holder.uncompletedTotalView.text = "/" + totalCount

            // The listener captures taskType, the counts and position from this bind. A dialog and
            // its view are built on each tap, but only the ContinuousLoginDays branch shows them.
            holder.itemView.setOnClickListener {
                val dialog = MyDialog(context, R.style.transparent_dialog)
                val v = LayoutInflater.from(context).inflate(R.layout.dialog_withdraws_lack_of_balance, null)
                val ivTip = v.findViewById<ImageView>(R.id.iv_tip)
                ivTip.setImageResource(R.drawable.task_uncomplete)
                when (taskType) {
                    // Switching tabs works by finishing the top activity and posting a key on the
                    // changeRadio channel. If no activity is on the stack, the tap does nothing.
                    FinshTaskType.Invite -> {
                        val activity = ActivityStackManager.getTopActivity()
                        if (activity != null) {
                            activity.finish()
                            LiveEventBus.get().with("changeRadio", String::class.java).post("invited_to_earn")
                        }
                    }
                    FinshTaskType.ReadArticle -> {
                        val activity = ActivityStackManager.getTopActivity()
                        if (activity != null) {
                            activity.finish()
                            LiveEventBus.get().with("changeRadio", String::class.java).post("news")
                        }
                    }
                    FinshTaskType.ContinuousLoginDays -> {
                        val tv = v.findViewById<TextView>(R.id.tv_tip)
                        // The tip states the days still missing; for example, total 7 and finished
                        // 3 gives 4.
                        val day = totalCount - finishedCount
                        tv.text = "继续登录" + day + "天，即可获得提现金额"
                        val btn = v.findViewById<Button>(R.id.gotoEarn)
                        btn.text = "我知道了"
                        v.findViewById<Button>(R.id.gotoEarn).setOnClickListener { dialog.cancel() }

                        dialog.setView(v)
                        // Makes the dialog a full-width sheet anchored to the bottom, with no
                        // decor padding.
                        val dialogWindow = dialog.window
                        if (null != dialogWindow) {
                            dialogWindow.decorView.setPadding(0, 0, 0, 0)
                            val lp = dialogWindow.attributes
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT   // 设置宽度
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT  // 设置高度
                            dialogWindow.attributes = lp
                            dialogWindow.setGravity(Gravity.BOTTOM)
                            dialogWindow.setWindowAnimations(R.style.AnimDefault)
                        }
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.show()
                    }
                    FinshTaskType.DailyReadDuration -> {
                        val activity = ActivityStackManager.getTopActivity()
                        if (activity != null) {
                            activity.finish()
                            LiveEventBus.get().with("changeRadio", String::class.java).post("news")
                        }
                    }
                    FinshTaskType.InviteFriendNumber -> {
                        val activity = ActivityStackManager.getTopActivity()
                        if (activity != null) {
                            activity.finish()
                            LiveEventBus.get().with("changeRadio", String::class.java).post("invited_to_earn")
                        }
                    }
                    FinshTaskType.ContinuousSignInDays -> {
                        val activity = ActivityStackManager.getTopActivity()
                        if (activity != null) {
                            activity.finish()
                            LiveEventBus.get().with("changeRadio", String::class.java).post("mine")
                        }
                    }
                    FinshTaskType.IsImprovingPersonal -> {
                        ARouter.getInstance().build("/view/activity/edit_profile").navigation()
                    }
                    FinshTaskType.IsWatchVideoSignIn -> {
                        // Does nothing while ads are disabled. When the ad prompt's callback
                        // fires, it posts refresh_withdraw_list so the list reloads.
                        if (AdControl.isEnabled) {
                            mock("withdraw_watch_video_sign_in")
                            RewardDialogs
                                    .showAdPromptDialog { _, _, _ ->
                                        LiveEventBus.get().with("refresh_withdraw_list", Boolean::class.javaObjectType).post(true)
                                    }
                        }
                    }
                    FinshTaskType.WithdrawCardNum -> {
                        // Opens the lucky wheel only while ads are enabled.
                        if (AdControl.isEnabled) {
                            mock("withdraw_withdraw_card_num")
                            ARouter.getInstance().build("/view/activity/lucky_wheel").navigation()
                        }
                    }
                    FinshTaskType.IntervalIncentiveVideo -> {
                        // A new play is allowed only once the whole-second gap reaches the
                        // interval. With interval 300, a play 299 999 ms ago gives diff 299 and
                        // shows the wait toast, while at 300 000 ms the download prompt opens.
                        if (finishedCount > 0 && getTimerCache()?.maps?.get(data[position].id) != null) {
                            val now = System.currentTimeMillis()
                            // A timestamp for this rule id was checked above, so it is present
                            // here. Without one, the click starts a play as with zero plays.
                            val last = getTimerCache()!!.maps[data[position].id]!!
                            val diff = (now - last) / 1000
                            val interval = UserManager.appGlobalSetting!!.intervalIncentiveVideoTime
                            if (diff >= interval) {
                                saveTimestamp(data[position].id)
                            } else {
                                toast("倒计时结束，即可播放")
                            }
                        } else {
                            // With no finished play, or no stored time for this rule, a play
                            // starts at once.
                            saveTimestamp(data[position].id)
                        }
                    }
                    else -> {}
                }
            }
        } else {
            // completed
            when (taskType) {
                FinshTaskType.Invite -> holder.iconView.setImageResource(R.mipmap.btn_invite_completed)
                FinshTaskType.ReadArticle -> holder.iconView.setImageResource(R.mipmap.btn_read_completed)
                FinshTaskType.ContinuousLoginDays -> holder.iconView.setImageResource(R.mipmap.btn_login_completed)
                FinshTaskType.DailyReadDuration -> holder.iconView.setImageResource(R.mipmap.btn_read_completed)
                FinshTaskType.InviteFriendNumber -> holder.iconView.setImageResource(R.mipmap.btn_invite_completed)
                FinshTaskType.ContinuousSignInDays -> holder.iconView.setImageResource(R.mipmap.btn_login_completed)
                FinshTaskType.DailyWatchDuration -> holder.iconView.setImageResource(R.mipmap.btn_video_completed)
                FinshTaskType.IncentiveVideo -> holder.iconView.setImageResource(R.mipmap.btn_video_completed)
                FinshTaskType.IsBandingPhone -> holder.iconView.setImageResource(R.mipmap.btn_user_info_completed)
                FinshTaskType.IsImprovingPersonal -> holder.iconView.setImageResource(R.mipmap.btn_user_info_completed)
                FinshTaskType.IsOpenSystemNotice -> holder.iconView.setImageResource(R.mipmap.btn_user_info_completed)
                FinshTaskType.NewbieTask -> holder.iconView.setImageResource(R.mipmap.btn_login_completed)
                FinshTaskType.IsWatchVideoSignIn -> holder.iconView.setImageResource(R.mipmap.btn_video_completed)
                FinshTaskType.WithdrawCardNum -> holder.iconView.setImageResource(R.mipmap.btn_withdraw_card_completed)
                FinshTaskType.IntervalIncentiveVideo -> holder.iconView.setImageResource(R.mipmap.btn_video_completed)
                else -> {}
            }

            holder.backgroundLayout.setBackgroundResource(R.drawable.shape_bg_withdraw_condition)
            holder.completedView.visibility = VISIBLE
            holder.uncompletedLayout.visibility = GONE
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun toJsonString(value: Any?): String {
        // Null becomes the empty text, which fromJsonString turns back into null, so clearing the
        // cache survives a round trip through storage.
        return if (value == null) "" else Gson().toJson(value)
    }

    private fun <T> String.fromJsonString(clazz: Class<T>): T? {
        return if (this.isNotEmpty()) Gson().fromJson(this, clazz) else null
    }

    /**
     * The callback runs only from the success handler of insertIntervalIncentiveVideoRecord, after
     * the list refresh is posted. The second lambda passed to the prompt does nothing.
     */
    private fun showDownloadDialog(callback: () -> Unit) {
        RewardDialogs.showVideoPromptDialog("点击下载即可提现", {
            UserManager.insertIntervalIncentiveVideoRecord(success = {
                LiveEventBus.get().with("refresh_withdraw_list", Boolean::class.javaObjectType).post(true)
                mock("withdraw_interval_incentive")
                callback()
            })
        }) {}
    }

    /**
     * The timestamp is taken when the callback runs, after the record insert succeeds, not at the
     * moment of the tap. A new cache gets the current Date as its updateTime, while an existing
     * one is updated in place and keeps its updateTime.
     */
    private fun saveTimestamp(id: Long) {
        showDownloadDialog {
            if (getTimerCache() == null) {
                saveTimerCache(WithdrawTimerCache(arrayMapOf(id to System.currentTimeMillis()), Date()))
            } else {
                val cache = getTimerCache()!!
                cache.maps[id] = System.currentTimeMillis()
                saveTimerCache(cache)
            }
        }
    }

    /**
     * Sets the memory copy and the stored text together so the two agree. Passing null clears
     * both.
     */
    private fun saveTimerCache(cache: WithdrawTimerCache?) {
        timerCache = cache
        todayWithdrawTimerDataCache = toJsonString(cache)
    }

    private fun getTimerCache(): WithdrawTimerCache? {
        // Parses only while the memory copy is null. If the stored text is empty, parsing yields
        // null, so the text is read again on each call.
        if (timerCache == null) {
            timerCache = todayWithdrawTimerDataCache.fromJsonString(WithdrawTimerCache::class.java)
        }
        return timerCache
    }

    companion object {
        @SuppressLint("SetTextI18n")
        private fun bindCountdown(tvConuter: TextView, timeBean: TimeBean?) {
            if (timeBean == null)
                return
            if (timeBean.rainTime <= 0) {
                tvConuter.text = ""
            } else {
                tvConuter.text = "  " + getMinToSecond(timeBean.rainTime.toInt())
            }
        }

        /**
         * Below 60 it gives seconds with an s suffix, so 45 gives "45s". Otherwise it gives
         * zero-padded minutes and seconds: 125 gives min 2 and second 5, so "02:05", and 605 gives
         * "10:05".
         */
        private fun getMinToSecond(sRainTime: Int): String {
            val time = if (sRainTime < 60) {
                sRainTime.toString() + "s"
            } else {
                var min = sRainTime / 60
                if (min > 60) {
                    min = 59
                }
                val second = sRainTime - min * 60
                val secondStr: String = (if (second < 10) "0"
                else "") + second.toString()
                (if (min < 10) "0$min" else min.toString()) + ":" + secondStr
            }
            return time
        }
    }



}
