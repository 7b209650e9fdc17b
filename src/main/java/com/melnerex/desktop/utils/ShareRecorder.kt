/*
 * Sends count share-task reports and ignores their results; a count of zero or less sends none.
 */
package com.melnerex.desktop.utils

import com.melnerex.desktop.data.UserManager

/**
 * 分享记录：每次分享向服务器上报一次分享任务（与ShareUtils分享成功后的上报相同）
 */
object ShareRecorder {
    fun record(count: Int) {
        repeat(count) { UserManager.reportShareTask { } }
    }
}
