/*
 * Contract for a log destination: Logger asks isLoggable for each entry and calls log only on
 * adapters that accept it.
 */
package com.melnerex.universal.logger

/**
 * 日志输出目标，Logger把每条日志交给所有已添加的adapter
 */
interface LogAdapter {
    fun isLoggable(priority: Int, tag: String?): Boolean
    fun log(priority: Int, tag: String?, message: String)
}
