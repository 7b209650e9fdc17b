/*
 * A process-wide click throttle shared by every caller.
 */
package com.melnerex.universal.utils

import android.os.SystemClock

/**
 * 防止重复点击
 */
object NoDoubleClickUtils {
    private const val SPACE_TIME = 800L
    /**
     * Starts one interval in the past, so the first call always passes: now - (-800) is at least
     * 800.
     */
    private var lastClickTime = -SPACE_TIME

    /**
     * 距上次有效点击不足[SPACE_TIME]毫秒时返回true(本次点击应忽略)
     */
    @JvmStatic
    @Synchronized
    fun isDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Ignored clicks do not move lastClickTime; clicks at 1000, 1500 and 1900 ms give pass,
        // ignore, pass.
        if (now - lastClickTime < SPACE_TIME) return true
        lastClickTime = now
        return false
    }
}
