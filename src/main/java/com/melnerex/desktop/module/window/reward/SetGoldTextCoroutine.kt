package com.melnerex.desktop.module.window.reward

import android.view.View
import com.melnerex.desktop.module.utils.ViewScaleAnimator
import com.melnerex.universal.widget.ShineTextView

/**
 * 设置金币文本并执行动画协程
 * @param goldNum 金币文本控件
 * @param text 要显示的文本
 * @param view 动画锚点视图
 * @param callback 动画结束回调
 */
internal suspend fun ShortVideoRewardControl.setGoldText(
    goldNum: ShineTextView,
    text: String,
    view: View,
    callback: () -> Unit
) {
    // The text is set before the scale animation so the animation shows the new value.
    goldNum.text = text
    ViewScaleAnimator.playSequence(goldNum, view) {
        // The control may be destroyed before the animation ends, so the callback is skipped then.
        if (released) return@playSequence
        callback()
    }
}
