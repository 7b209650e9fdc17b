/*
 * A countdown measured on the monotonic elapsedRealtime clock, so changing the wall clock does not
 * affect it.
 */
package com.melnerex.universal.recyclerview.timer

import android.os.SystemClock

/**
 * 一条倒计时
 * @param rest 创建时剩余的秒数
 */
class TimeBean(private val rest: Long) {

    /**
     * Taken once at construction, and rest counts from this moment. Example: rest 10 read 3500 ms
     * later gives 10 - 3 = 7, because partial seconds are truncated.
     */
    private val createdAt = SystemClock.elapsedRealtime()

    /**
     * 当前剩余的秒数，随时间减少，可为负
     */
    val rainTime: Long get() = rest - (SystemClock.elapsedRealtime() - createdAt) / 1000
}
