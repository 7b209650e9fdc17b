/*
 * Shows a reward video dialog and uses its result flags to decide on extra lucky wheel spins: the
 * callback gets null unless playback completed and the download bar was clicked, otherwise it gets
 * the updated user info from UserManager.
 */
package com.melnerex.desktop.utils

import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.extentions.toast

fun checkSpinCount(callback: (LuckyWheel2UserInfo?) -> Unit) {
    checkSpinCountInternal(callback)
}

private fun checkSpinCountInternal(callback: (LuckyWheel2UserInfo?) -> Unit) {
    var onClose: () -> Unit = {}
    var onReward: (Boolean, Boolean, Boolean) -> Unit = { isPlayCompleted, isClickDownloadBar, isClickDownLoadButton ->
        if (!isPlayCompleted || !isClickDownloadBar) {
            callback(null)
            toast("获得次数失败，点击下载才能获得次数哦~")
        } else {
            UserManager.instance.watchLuckyWheel2Video {
                callback(it)
                toast("获得次数成功")
            }
        }
    }

    VideoAdHelper.showRewardDialog(callback = onReward)
}
