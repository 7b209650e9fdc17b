package com.melnerex.desktop.module.window.reward

import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRsp
import com.melnerex.universal.extentions.toast

/**
 * 处理奖励结果协程
 * @param rsp 奖励接口响应
 * @param isShake 为 true 时在主线程显示奖励，否则提示 content
 * @param rewardAmount 奖励金额（金币数）
 * @param content 奖励内容描述
 */
internal suspend fun ShortVideoRewardControl.handleResult(
    rsp: ReceiveBrowserRewardRsp,
    isShake: Boolean,
    rewardAmount: Int,
    content: String
) {
    // With reward tips shown the gold animation runs and then restarts the timer; otherwise the
    // timer restarts at once.
    if (showRewardTips) {
        runAnimation(rsp.rewardPrice) { startTimer() }
        // Without shake, the text toast is shown only while times is at most 3.
        if (isShake) showReward(rewardAmount)
        else if (times <= 3) content.toast()
    } else startTimer()
}
