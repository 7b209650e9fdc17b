/*
 * Debug-only logging helpers: each returns at once unless Common.isDebug() is true, then turns its
 * argument into text with string() and hands it to the matching Logger method.
 */
package com.melnerex.universal.extentions

import androidx.annotation.Keep
import com.melnerex.universal.logger.Logger
import com.melnerex.universal.other.Common

@Keep
fun loge(o: Any?, e: Throwable? = null) {
    if (!Common.isDebug()) return
    Logger.e(e, o.string())
}

@Keep
@JvmName("logeOf")
fun Any?.loge() = loge(this)

/**
 * Kotlin调用方以Log.loge(..)的形式使用
 */
object Log {
    // JvmStatic lets Java call this as the static Log.loge(...).
    @JvmStatic
    fun loge(o: Any?, e: Throwable? = null) = com.melnerex.universal.extentions.loge(o, e)
}
@Keep
fun logd(o: Any?) {
    if (!Common.isDebug()) return
    Logger.d(o.string())
}
@Keep
fun logWtf(o: Any?) {
    if (!Common.isDebug()) return
    Logger.wtf(o.string())
}

@Keep
fun logv(o: Any?) {
    if (!Common.isDebug()) return
    Logger.v(o.string())
}

@Keep
fun logw(o: Any?) {
    if (!Common.isDebug()) return
    Logger.w(o.string())
}
@Keep
fun logJson(o: Any?) {
    if (!Common.isDebug()) return
    Logger.json(o.string())
}
@Keep
fun logXml(o: Any?) {
    if (!Common.isDebug()) return
    Logger.xml(o.string())
}
