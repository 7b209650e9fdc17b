/*
 * Logcat output for Logger: accepts every entry and writes it with Log.println, using
 * Logger.DEFAULT_TAG when no tag is given.
 */
package com.melnerex.universal.logger

import android.util.Log

/**
 * 输出到Logcat
 */
open class AndroidLogAdapter : LogAdapter {
    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: Logger.DEFAULT_TAG, message)
    }
}
