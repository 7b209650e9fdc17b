/*
 * Looks up the reward float view by reward id, formats num as "+num" (5 gives "+5"), and runs
 * setGoldText on the main thread with the gold text and logo.
 */
package com.melnerex.desktop.module.window.reward

import android.view.View
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.suspendOnMain
import com.melnerex.universal.widget.ShineTextView
import java.util.Locale

/**
 * 奖励动画协程
 * @param num 要显示的数值
 * @param callback 动画结束回调
 */
internal suspend fun ShortVideoRewardControl.rewardAnimation(
    num: Int,
    callback: () -> Unit
) {
    // Any missing view returns early, so callback is never called.
    val itemView = floatManager.getView(rewardData.id.toString()) ?: return
    val goldNum = itemView.findViewById<ShineTextView>(R.id.gold_coins) ?: return
    val text = String.format(Locale.getDefault(), "+%s", num)
    val icon = floatManager.getView(rewardData.id.toString()) ?: return
    val view = icon.findViewById<View>(R.id.reward_logo) ?: return
    suspendOnMain {
        setGoldText(goldNum, text, view) {
            callback()
        }
    }
}
