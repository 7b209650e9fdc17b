/*
 * Announces a reward on the main thread. With ads enabled, it opens the timer reward dialog on the
 * top activity as a video reward. Otherwise it toasts the amount followed by the coin name.
 */
package com.melnerex.desktop.module.window.reward

import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.utils.TimerRewardDialogs
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.suspendOnMain
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager

/**
 * 显示奖励弹窗协程
 * @param rewardAmount 奖励金额（金币数）
 */
internal suspend fun showReward(rewardAmount: Int) {
    suspendOnMain {
        if (AdControl.isEnabled) {
            // This needs an activity on the stack, since a null top activity throws here.
            val topActivity = ActivityStackManager.getTopActivity()!!
            TimerRewardDialogs.showTimerRewardDialog(topActivity, rewardAmount, RewardArticleType.Video)
        } else {
            "恭喜入账$rewardAmount${getString(R.string.coin_name)}".toast()
        }
    }
}
