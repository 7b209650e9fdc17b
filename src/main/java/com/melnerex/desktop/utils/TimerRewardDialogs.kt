/*
 * Shows the timer-reward popup with the coins just earned and offers a video to get the same
 * amount again. Tapping the offer cancels the popup, calls mock with a key chosen by article type,
 * then asks VideoAdHelper for a rewarded video. The video callback decides, from its flags and the
 * global setting, whether UserManager.doubleReward is requested. Building and showing the popup
 * returns false and logs if anything throws, and the close icon only cancels.
 */
package com.melnerex.desktop.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.toast

/**
 * 计时器奖励弹窗辅助类
 */
object TimerRewardDialogs {
    
    /**
     * 计时器奖励弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showTimerRewardDialog(context: Context, timerRewardGoldCoinNum: Int, type: com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType): Boolean {
        return try {
            val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_timer_reward_gold_coin, null, false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(view)
            
            val tvGoldNum = view.findViewById<TextView>(R.id.tv_timer_reward_gold_num)
            // Shown as a plain integer, e.g. 30 displays "30".
            tvGoldNum.text = timerRewardGoldCoinNum.toString()
            
            val tvQuit = view.findViewById<TextView>(R.id.tv_timer_reward_quit)
            // The label repeats the same number followed by the coin_name string, so the extra on
            // offer equals the reward already shown.
            tvQuit.text = "看视频再领$timerRewardGoldCoinNum${getString(R.string.coin_name)}"
            tvQuit.setOnClickListener(WatchDoubleRewardClickListener(dialog, type, timerRewardGoldCoinNum))
            
            val ivDelete = view.findViewById<ImageView>(R.id.iv_timer_reward_delete)
            ivDelete.setOnClickListener(TimerRewardDismissListener(dialog))
            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    private class WatchDoubleRewardClickListener(
        private val dialog: AlertDialog,
        private val type: com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType,
        private val rewardNum: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The popup closes before the video flow starts, so a failed video leaves no popup to
            // retry from.
            dialog.cancel()
            
            // Article selects the news key; every other type falls through to the video key.
            if (type == com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType.Article) {
                mock("watch_video_double_reward_news")
            } else {
                mock("watch_video_double_reward_video")
            }
            
            TimerRewardDialogs.watchVideoForReward { result, adCacheDownload, _ ->
                if (!(result && adCacheDownload)) {
                    toast("翻倍失败，点击下载才能翻倍哦~")
                } else {
                    // The !! throws if no global setting is available, and this callback runs
                    // outside the try in showTimerRewardDialog.
                    val appGlobalSetting = UserManager.instance.getAppGlobalSetting()!!
                    // Both null and true take the download-required branch; only an explicit false
                    // skips it.
                    if (appGlobalSetting.isTimerRewardIncentiveVideoNeedDownload != false) {
                        if (!adCacheDownload) {
                            toast("很遗憾没有奖励")
                        } else {
                            // On success a confirmation toast is shown; a failed result returns
                            // from the lambda with no message.
                            UserManager.instance.doubleReward(type, rewardNum) {
                                if (!it.isSuccess) {
                                    return@doubleReward
                                }
                                toast("奖励已到账")
                            }
                        }
                    } else {
                        // Same doubleReward call, for settings that explicitly turn off the
                        // download requirement.
                        UserManager.instance.doubleReward(type, rewardNum) {
                            if (!it.isSuccess) {
                                return@doubleReward
                            }
                            toast("奖励已到账")
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapts the three-argument callback of VideoAdHelper.showRewardDialog, passing all three
     * values through in the same order.
     */
    private fun watchVideoForReward(requestRewardVideoCallback: (Boolean, Boolean, Boolean) -> Unit) {
        VideoAdHelper.showRewardDialog { bool, adCacheDownload, time ->
            requestRewardVideoCallback.invoke(bool, adCacheDownload, time)
        }
    }

    /**
     * The close icon cancels with no mock call and no reward request.
     */
    private class TimerRewardDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }
}
