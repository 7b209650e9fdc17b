/*
 * Runs work on the Android main thread, inline when already there and otherwise posted through one
 * shared main-looper Handler.
 */
package com.melnerex.universal.extentions

import android.os.Handler
import android.os.Looper

val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

val isMainThread: Boolean get() = Looper.myLooper() == Looper.getMainLooper()

fun runOnUiThread(runnable: Runnable): Runnable {
    if (isMainThread) runnable.run() else mainHandler.post(runnable)
    return runnable
}

fun runOnUiThread(runnable: () -> Unit) =
        if (isMainThread) {
            Runnable(runnable).also {
                it.run()
            }
        } else {
            runOnUiThread(Runnable(runnable))
        }

/**
 * Drops the runnable only if it is still queued; one that already ran inline is unaffected.
 */
fun cancelOnUi(runnable: Runnable) {
    mainHandler.removeCallbacks(runnable)
}
