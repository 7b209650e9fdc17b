/*
 * Builds and shows the app's reward dialogs (welcome and exit red packets, login prompt, task
 * completion, sign-in, lucky wheel, news guide) and keeps a per-day count of incentive video
 * plays. The count lives in an IncentiveVideoRecord that is cached in memory and mirrored as Gson
 * JSON into a NoNullSp-delegated string. incrementTodayCount advances the count, and getTodayCount
 * gates the welcome and exit packets. Most builders inflate a layout into a transparent-styled
 * AlertDialog or MyDialog, attach listener objects to its buttons, block outside-touch cancel,
 * show it and return true, or return false on an exception. Video prompts go through
 * VideoAdHelper.showRewardDialog.
 */
package com.melnerex.desktop.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.abase.view.weight.MyDialog
import com.google.gson.Gson
import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.presenter.shortvideo.MinePresenter
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.manager.ActivityStackManager

import java.util.Date
import kotlin.system.exitProcess

/**
 * 奖励对话框管理类
 * 负责欢迎红包、签到、转盘等各种奖励对话框
 */
object RewardDialogs {
    /**
     * Returns the object itself, so RewardDialogs.instance and RewardDialogs reach the same cached
     * record and delegated values.
     */
    val instance get() = this

    // 激励视频记录缓存
    private var incentiveVideoCacheData: IncentiveVideoRecord? = null

    /**
     * The preference is read and written by RewardScoreCallback and LoginDialogClick.
     */
    var pollingFlag by NoNullSp("POLLING_FLAG", 0L)

    // 点击登录欢迎红包的记录
    var clickWelcomePacket by NoNullSp("CLICK_WELCOME_PACKET", 0L)

    // 今日播放激励视频的次数
    private var todayIncentiveVideoCache by NoNullSp("TODAY_INCENTIVE_VIDEO_COUNTER", "")

    /**
     * Uses a fresh Gson per call; null becomes the empty string, which fromJson turns back into
     * null, so an absent record round-trips as absent.
     */
    private fun toJson(any: Any?): String {
        return any?.let {
            Gson().toJson(it)
        } ?: ""
    }

    /**
     * Empty input yields null without calling Gson; otherwise Gson parses into clazz and the
     * caller must cast the untyped result.
     */
    private fun fromJson(jsonStr: String, clazz: Class<*>): Any? {
        // takeIf turns false into null, so the let block and its parse run only for non-empty
        // text.
        return jsonStr.isNotEmpty().takeIf { it }?.let {
            Gson().fromJson(jsonStr, clazz)
        }
    }

    /**
     * Sets the memory cache before writing the JSON, so both copies match and the next loadRecord
     * returns this record without parsing.
     */
    private fun saveRecord(record: IncentiveVideoRecord) {
        incentiveVideoCacheData = record
        todayIncentiveVideoCache = toJson(incentiveVideoCacheData)
    }

    /**
     * Parses the stored string only while the memory cache is null; after the first successful
     * load the stored string is not read again, and with nothing stored the result stays null.
     */
    private fun loadRecord(): IncentiveVideoRecord? {
        if (incentiveVideoCacheData == null) {
            // The cast is to a nullable type, so a null from an empty string passes through
            // instead of throwing.
            incentiveVideoCacheData = fromJson(todayIncentiveVideoCache, IncentiveVideoRecord::class.java) as IncentiveVideoRecord?
        }
        return incentiveVideoCacheData
    }

    /**
     * Records one more play and returns today's total. For example, a record dated today with
     * Count 3 is saved as 4 and 4 is returned; a record from yesterday with Count 5 is reset to 1;
     * with no record, 1 is saved and returned.
     */
    fun incrementTodayCount(): Int {
        return if (loadRecord() != null) {
            val today = Date()
            val old = loadRecord()!!
            // The same-day test compares the deprecated Date year, month and day-of-month fields,
            // which are in the default time zone, so the time of day does not matter.
            val newRecord = if (today.year == old.updateTime.year &&
                today.month == old.updateTime.month &&
                today.date == old.updateTime.date
            ) {
                // The timestamp moves to now on each play, so the next same-day test uses the
                // latest play.
                IncentiveVideoRecord(Date(), old.Count + 1)
            } else {
                IncentiveVideoRecord(Date(), 1)
            }
            saveRecord(newRecord)
            // Reads back through loadRecord, which returns the cache that saveRecord has just set.
            loadRecord()!!.Count
        } else {
            val today = Date()
            val newRecord = IncentiveVideoRecord(today, 1)
            saveRecord(newRecord)
            loadRecord()!!.Count
        }
    }

    /**
     * Read-only: returns the stored Count only when the record is dated today, else 0. A stale
     * record reads as 0 but stays stored until incrementTodayCount replaces it.
     */
    private fun getTodayCount(): Int {
        val record = loadRecord() ?: return 0

        val today = Date()
        return if (today.year == record.updateTime.year &&
            today.month == record.updateTime.month &&
            today.date == record.updateTime.date
        ) record.Count else 0
    }

    /**
     * 显示欢迎登录对话框
     */
    @SuppressLint("InflateParams")
    fun showWelcomeLoginDialog(context: Context): Boolean {
        return try {
            val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
            // Inflated with a null root because the dialog supplies the parent; this is why
            // InflateParams is suppressed, and the root's layout params are ignored.
            val promptView = LayoutInflater.from(context).inflate(R.layout.dialog_welcome_packet_to_login, null)
            // With outside-touch cancel off, the user has to leave through one of the two image
            // buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(promptView)

            // Each listener gets the dialog so it can close it after its own action.
            promptView.findViewById<ImageView>(R.id.fl_btn_click_to_receive).setOnClickListener(LoginDialogClick(dialog))
            promptView.findViewById<ImageView>(R.id.iv_welcome_to_login_delete).setOnClickListener(
                NewbieEnvelopeCancelClick(dialog),
            )

            dialog.show()
            true
        } catch (e: Exception) {
            // Any failure, such as a missing view id, is logged and reported as false so the
            // caller can fall back.
            Log.loge(e)
            false
        }
    }

    /**
     * Shows coinNum as plain text over the top activity. The !! throws when there is no top
     * activity, and the catch turns that into false.
     */
    @SuppressLint("SetTextI18n")
    fun showTaskCompletedDialog(coinNum: Int): Boolean {
        return try {
            val activity = ActivityStackManager.getTopActivity()!!
            val dialog = AlertDialog.Builder(activity as Context, R.style.transparent_dialog).create()
            // The view is inflated from the application context, while the dialog itself is built
            // on the activity.
            val promptView = LayoutInflater.from(ActivityStackManager.getApplicationContext()).inflate(R.layout.dialog_complete_task, null)
            val coinNumTextView = promptView.findViewById<TextView>(R.id.tv_task_completed_coin_num)
            coinNumTextView.text = coinNum.toString()

            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(promptView)

            // Confirm and close use separate listener classes, so they can act differently beyond
            // dismissing.
            promptView.findViewById<TextView>(R.id.tv_ask_completed_confirm).setOnClickListener(
                TaskConfirmClickListener(dialog),
            )
            promptView.findViewById<ImageView>(R.id.iv_task_completed_delete).setOnClickListener(
                TaskCloseClickListener(dialog),
            )

            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * Unlike the other builders, this one neither shows the dialog nor catches exceptions. The
     * caller must show and dismiss it, and a missing top activity throws.
     */
    fun createWaitingDialog(): AlertDialog {
        val activity = ActivityStackManager.getTopActivity()!!
        val dialog = AlertDialog.Builder(activity as Context, R.style.transparent_dialog).create()
        val promptView = LayoutInflater.from(ActivityStackManager.getTopActivity()!!).inflate(R.layout.dialog_waiting, null)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setView(promptView)
        return dialog
    }

    /**
     * 显示广告提示对话框
     */
    fun showAdPromptDialog(callback: (Boolean, Boolean, Boolean) -> Unit) {
        // Once the video's reward is verified, SignInAction signs the day in; the three result
        // flags are passed on to the caller.
        VideoAdHelper.showRewardDialog(callbackPlayVideo = SignInAction) { signIn, watchAd, doubleGet ->
            callback(signIn, watchAd, doubleGet)
        }
    }

    /**
     * 穿山甲激励视频，结果通过 callback 返回
     */
    fun showPangolinRewardDialog(callback: (Boolean, Boolean, Boolean, Boolean, Int) -> Unit) {
        // The score is reported as 0; RewardScoreCallback then plays the video while the server
        // still has score to give, and passes its flags on.
        UserManager.reportIncentiveScore(IncentiveVideoType.Pangolin, 0, RewardScoreCallback(callback))
    }

    /**
     * 显示带广告的视频提示对话框
     *
     * @param toastMsg 弹窗提示
     * @param callbackPlayVideo 播放广告
     * @param callbackOnlyPlay 回调播放
     * @param callback 回调
     */
    fun showVideoPromptDialog(
        toastMsg: String = "",
        callbackPlayVideo: () -> Unit = {},
        callbackOnlyPlay: () -> Unit = {},
        callback: () -> Unit,
    ) {
        // The three flags from VideoAdHelper are dropped; callback only signals that the prompt
        // has finished.
        VideoAdHelper.showRewardDialog(toastMsg = toastMsg, callbackPlayVideo = callbackPlayVideo, callbackOnlyPlay = callbackOnlyPlay) { _, _, _ ->
            callback()
        }
    }

    /**
     * 显示消息提示对话框
     */
    fun showMessagePromptDialog(toastMsg: String, callback: () -> Unit) {
        // The first argument to showRewardDialog is false in this call only, unlike the other prompt
        // helpers.
        VideoAdHelper.showRewardDialog(false, toastMsg) { _, _, _ ->
            callback()
        }
    }

    /**
     * 显示欢迎红包对话框
     */
    fun showWelcomePacketDialog(context: Context): Boolean {
        // Exceptions here return false without logging, unlike the AlertDialog builders.
        return try {
            // 今日播放视频超过5次，不再继续
            val count = getTodayCount()
            // Skips the packet once more than 5 plays are recorded today: a count of 5 still shows
            // it, 6 does not.
            if (count > 5) return false

            // Uses MyDialog rather than AlertDialog, with the same transparent style.
            val exitDialog = MyDialog(context, R.style.transparent_dialog)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_welcome_packet, null)

            exitDialog.setCanceledOnTouchOutside(false)
            exitDialog.setView(view)

            // With ?., a button missing from the layout leaves no listener attached instead of
            // throwing, and the dialog is still shown.
            view.findViewById<ImageButton>(R.id.ib_affordable)?.setOnClickListener(
                WelcomeEnvelopeCloseClick(exitDialog),
            )
            view.findViewById<ImageButton>(R.id.ib_watch_video_get)?.setOnClickListener(
                WelcomeEnvelopeWatchClick(exitDialog),
            )

            exitDialog.show()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 显示退出红包对话框
     */
    fun showExitPacketDialog(context: Context): Boolean {
        return try {
            // 今日播放视频超过5次，直接退出
            val count = getTodayCount()
            // At 6 or more plays today the process ends with status 0, so the method does not
            // return in that case and the packet is skipped.
            if (count > 5) {
                exitProcess(0)
            }

            val exitDialog = MyDialog(context, R.style.transparent_dialog)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_packet, null)

            exitDialog.setCanceledOnTouchOutside(false)
            exitDialog.setView(view)

            // One button leads to ExitAppClickListener and the other to a video reward listener;
            // both receive the dialog.
            view.findViewById<ImageButton>(R.id.ib_exit)?.setOnClickListener(ExitAppClickListener(exitDialog))
            view.findViewById<ImageButton>(R.id.ib_watch_video_get_green)?.setOnClickListener(
                WatchVideoRewardClickListener(exitDialog),
            )

            exitDialog.show()
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * 显示签到对话框
     */
    @SuppressLint("SetTextI18n")
    fun showSignInDialog(
        coinNum: Int,
        todaySignIn: MinePresenter.TodaySignIn,
        callback: (Boolean, Boolean, Boolean) -> Unit,
    ): Boolean {
        return try {
            val activity = ActivityStackManager.getTopActivity()!!
            val dialog = AlertDialog.Builder(activity as Context, R.style.transparent_dialog).create()
            val promptView = LayoutInflater.from(ActivityStackManager.getApplicationContext()).inflate(R.layout.dialog_sign_in, null)

            // 设置标题文本
            val titleView = promptView.findViewById<TextView>(R.id.tv_sign_in_title)
            // Example: coinNum 20 gives "已领取20" followed by the coin_name string resource.
            titleView.text = "已领取$coinNum${getString(R.string.coin_name)}"

            // 设置签到天数
            val signInDayCountView = promptView.findViewById<TextView>(R.id.tv_sign_in_day_count)
            // The day count comes from the presenter's TodaySignIn, not from the video record kept
            // here.
            signInDayCountView.text = "已累计签到${todaySignIn.signInDayCount}天"

            // 设置按钮文本
            val confirmButton = promptView.findViewById<TextView>(R.id.tv_sign_in_confirm)
            // The button offers the same coinNum again for watching a video; the branch below may
            // replace this text.
            confirmButton.text = "看视频再领$coinNum${getString(R.string.coin_name)}"

            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(promptView)

            // 根据广告配置决定按钮行为
            if (!AdControl.isEnabled) {
                // With ads disabled the text becomes 确认 and the click just confirms. callback
                // reaches only SignInWatchVideoClickListener, so it is never passed on when ads
                // are off.
                val twoGetThreeButton = promptView.findViewById<TextView>(R.id.tv_sign_in_confirm)
                twoGetThreeButton.text = "确认"
                promptView.findViewById<TextView>(R.id.tv_sign_in_confirm).setOnClickListener(
                    SignInConfirmClickListener(dialog),
                )
            } else {
                promptView.findViewById<TextView>(R.id.tv_sign_in_confirm).setOnClickListener(
                    SignInWatchVideoClickListener(dialog, callback),
                )
            }
            // The close icon has its own listener regardless of the ad setting.
            promptView.findViewById<ImageView>(R.id.iv_sign_in_delete).setOnClickListener(
                SignInCloseClickListener(dialog),
            )

            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * 显示签到对话框（今日领取次数）
     */
    @SuppressLint("SetTextI18n")
    fun showSignInCountDialog(
        coinNum: Int,
        count: Int,
        callback: (Boolean, Boolean, Boolean) -> Unit,
    ): Boolean {
        // Reuses the sign-in layout. The middle line shows how many claims were made today, and
        // the buttons use the TimeReward listeners instead of the sign-in ones.
        return try {
            val activity = ActivityStackManager.getTopActivity()!!
            val dialog = AlertDialog.Builder(activity as Context, R.style.transparent_dialog).create()
            val promptView = LayoutInflater.from(ActivityStackManager.getApplicationContext()).inflate(R.layout.dialog_sign_in, null)

            // 设置标题文本
            val titleView = promptView.findViewById<TextView>(R.id.tv_sign_in_title)
            titleView.text = "已领取$coinNum${getString(R.string.coin_name)}"

            // 设置今日领取次数
            val signInDayCountView = promptView.findViewById<TextView>(R.id.tv_sign_in_day_count)
            // Example: count 3 gives "今日已累计领取3次".
            signInDayCountView.text = "今日已累计领取${count}次"

            // 设置按钮文本
            val confirmButton = promptView.findViewById<TextView>(R.id.tv_sign_in_confirm)
            confirmButton.text = "看视频再领$coinNum${getString(R.string.coin_name)}"

            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(promptView)

            // 根据广告配置决定按钮行为
            if (!AdControl.isEnabled) {
                // As in showSignInDialog, callback is attached only when ads are enabled.
                val twoGetThreeButton = promptView.findViewById<TextView>(R.id.tv_sign_in_confirm)
                twoGetThreeButton.text = "确认"
                promptView.findViewById<TextView>(R.id.tv_sign_in_confirm).setOnClickListener(
                    TimeRewardCancelClick(dialog),
                )
            } else {
                promptView.findViewById<TextView>(R.id.tv_sign_in_confirm).setOnClickListener(
                    TimeRewardWatchClick(dialog, callback),
                )
            }
            promptView.findViewById<ImageView>(R.id.iv_sign_in_delete).setOnClickListener(
                DialogCancelClick(dialog),
            )

            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * Shows coinNum on the double sign-in layout. It takes no callback: the confirm frame uses a
     * debounced cancel listener and the close icon a plain one.
     */
    fun showDoubleSignInDialog(coinNum: Int): Boolean {
        return try {
            val activity = ActivityStackManager.getTopActivity()!!
            val dialog = AlertDialog.Builder(activity as Context, R.style.transparent_dialog).create()
            val promptView = LayoutInflater.from(ActivityStackManager.getApplicationContext()).inflate(R.layout.dialog_double_sign_in, null)

            val coinTextView = promptView.findViewById<TextView>(R.id.tv_sign_gold)
            coinTextView.text = coinNum.toString()

            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(promptView)

            promptView.findViewById<FrameLayout>(R.id.fl_btn_double_sign_in_confirm).setOnClickListener(
                DebouncedDialogCancelListener(dialog),
            )
            promptView.findViewById<ImageView>(R.id.iv_double_sign_in_delete).setOnClickListener(
                DialogCancelListener(dialog),
            )

            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * 显示幸运转盘奖励对话框
     *
     * @param activity 当前Activity
     * @param type 奖励类型：0-猫粮，1-红包，2-提现券
     * @param reward 奖励数值
     * @param canWatchVideo 是否可以观看视频获取更多抽奖次数
     * @param index 传给确认和关闭按钮回调的值
     * @param callback 回调函数
     */
    fun showLuckyWheelRewardDialog(
        activity: Activity,
        type: Int,
        reward: Double,
        canWatchVideo: Boolean,
        index: Int,
        callback: (Int) -> Unit,
    ): Boolean {
        // Only types 0, 1 and 2 are handled; any other type leaves the layout's default texts and
        // hidden icons.
        return try {
            val dialog = AlertDialog.Builder(activity, R.style.transparent_dialog).create()
            val promptView = LayoutInflater.from(activity).inflate(R.layout.dialog_lucky_wheel_reward, null)

            // 根据奖励类型设置显示内容
            when (type) {
                0 -> { // 猫粮
                    // Food rewards are truncated: 12.9 shows as "12".
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_num).text = reward.toInt().toString()
                    promptView.findViewById<ImageView>(R.id.iv_lucky_wheel_reward_gold).visibility = View.VISIBLE
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_unit).text = "猫粮"
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_desc).text = "抽中猫粮"
                }

                1 -> { // 红包
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_desc).text = "抽中红包"
                    // Red packets show the raw Double text, so 0.3 shows as "0.3" and 1.0 as
                    // "1.0".
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_num).text = reward.toString()
                    promptView.findViewById<ImageView>(R.id.iv_lucky_wheel_reward_red_packet).visibility = View.VISIBLE
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_unit).text = "元"
                }

                2 -> { // 提现券
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_desc).text = "抽中提现卷"
                    // Vouchers are truncated to a whole count, as for type 0.
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_num).text = reward.toInt().toString()
                    promptView.findViewById<ImageView>(R.id.iv_lucky_wheel_reward_withdraw_card).visibility = View.VISIBLE
                    promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_unit).text = "张"
                }
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(promptView)

            // The confirm button only confirms when ads are off or no more video is allowed. It
            // then passes index to its listener, while the video branch's listener gets no index.
            if (!AdControl.isEnabled || !canWatchVideo) {
                // 广告未开启或不可看视频，显示确认按钮
                promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_confirm).text = "确认"
                promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_confirm).setOnClickListener(
                    LuckyWheelDecrementClickListener(dialog, callback, index),
                )
            } else {
                // 可以观看视频，点击看视频获取抽奖次数
                promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_confirm).text = "看视频获抽奖次数"
                promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_confirm).setOnClickListener(
                    LuckyWheelRewardClickListener(dialog, callback),
                )
            }

            // The close icon always receives callback and index, whichever confirm branch was
            // taken.
            promptView.findViewById<ImageView>(R.id.iv_lucky_wheel_reward_delete).setOnClickListener(
                LuckyWheelDecrementListener(dialog, callback, index),
            )

            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * Shown when today's spins are used up. It shows the watch-one button, hides the see-tomorrow
     * button, and sends callback only to the watch listener.
     */
    fun showLuckyWheelWatchVideoDialog(activity: Activity, callback: (Int) -> Unit): Boolean {
        return try {
            val dialog = AlertDialog.Builder(ActivityStackManager.getTopActivity()!! as Context, R.style.transparent_dialog).create()
            // Builds on the top activity and inflates from the application context, like the
            // sign-in builders.
            val promptView = LayoutInflater.from(ActivityStackManager.getApplicationContext()).inflate(R.layout.dialog_lucky_wheel_reward_watch_video, null)

            val descView = promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_watch_video_desc)
            descView.text = "今日抽奖机会已用完"

            val confirmButton = promptView.findViewById<TextView>(R.id.tv_watch_video_get_one)
            confirmButton.visibility = View.VISIBLE

            val tomorrowButton = promptView.findViewById<TextView>(R.id.tv_lucky_wheel_see_tomorrow)
            tomorrowButton.visibility = View.GONE

            promptView.findViewById<TextView>(R.id.tv_watch_video_get_one).setOnClickListener(
                LuckyWheelWatchVideoClickListener(dialog, callback),
            )

            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(promptView)

            promptView.findViewById<ImageView>(R.id.iv_lucky_wheel_reward_watch_video_delete).setOnClickListener(
                SimpleDialogCancelListener(dialog),
            )

            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * Same layout as showLuckyWheelWatchVideoDialog with the button visibilities swapped. Both
     * buttons only close, so no callback is taken.
     */
    fun showLuckyWheelExhaustedDialog(activity: Activity): Boolean {
        return try {
            val dialog = AlertDialog.Builder(ActivityStackManager.getTopActivity()!! as Context, R.style.transparent_dialog).create()
            val promptView = LayoutInflater.from(ActivityStackManager.getApplicationContext()).inflate(R.layout.dialog_lucky_wheel_reward_watch_video, null)

            val descView = promptView.findViewById<TextView>(R.id.tv_lucky_wheel_reward_watch_video_desc)
            descView.text = "今日抽奖数达到上限啦！"

            val watchVideoButton = promptView.findViewById<TextView>(R.id.tv_watch_video_get_one)
            watchVideoButton.visibility = View.GONE

            val tomorrowButton = promptView.findViewById<TextView>(R.id.tv_lucky_wheel_see_tomorrow)
            // Only the see-tomorrow button is visible, so the user cannot get another spin from
            // here.
            tomorrowButton.visibility = View.VISIBLE

            promptView.findViewById<TextView>(R.id.tv_lucky_wheel_see_tomorrow).setOnClickListener(
                SeeTomorrowClickListener(dialog),
            )

            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(promptView)

            promptView.findViewById<ImageView>(R.id.iv_lucky_wheel_reward_watch_video_delete).setOnClickListener(
                SeeTomorrowCloseClickListener(dialog),
            )

            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    // 资讯列表的新手引导显示的时间，0为还没显示过
    private val newsGuideShow by NoNullSp("NEWS_GUIDE_SHOW", 0L)

    /**
     * 显示资讯引导对话框：资讯的新手引导还没显示过时，提示去资讯tab阅读赚钱
     */
    fun showNewsGuideDialog(activity: Activity): Boolean {
        // Returns false without building anything once newsGuideShow holds a nonzero display time;
        // 0 means the guide has not been shown.
        if (newsGuideShow != 0L) return false
        return try {
            // Uses the activity's default dialog theme rather than transparent_dialog, with a
            // single positive button.
            AlertDialog.Builder(activity)
                .setMessage("阅读资讯也能赚${getString(R.string.coin_name)}，快去看看吧！")
                .setPositiveButton("去阅读") { dialog, _ ->
                    dialog.dismiss()
                    // Posts "news" on the "changeRadio" channel of LiveEventBus after dismissing;
                    // the tab switch is left to whoever subscribes.
                    LiveEventBus.get().with("changeRadio", String::class.java).post("news")
                }
                .show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }
}
