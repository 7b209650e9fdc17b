/*
 * Coroutine exception handler that prints and logs each failure except cancellations. Off the main
 * thread, it then rearms the current thread's uncaught handler, so the next uncaught exception
 * there is not passed to the previous handler and only restores it.
 */
package com.melnerex.apiclient.infrastructure

import app.cache.isMainThread
import android.util.Log
import androidx.annotation.Keep
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

@Keep
class LoggingHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        if (exception !is CancellationException)
            Log.e("LoggingHandler", exception.message, exception)

        Thread.currentThread().let {
            // 非主线程时替换当前线程的未捕获异常处理器
            if (!isMainThread()) {
                // Each call wraps the handler again: with an original H, two calls give
                // Chained(Chained(H)), and one uncaught exception then peels a single layer back
                // to Chained(H).
                it.uncaughtExceptionHandler =
                    it.uncaughtExceptionHandler
                        ?.let {
                            ChainedExceptionHandler(it)
                        } ?: NoOpUncaughtHandler
            }
        }
    }

    /**
     * Used when the thread had no handler, and it clears itself on first use.
     */
    object NoOpUncaughtHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            t.uncaughtExceptionHandler = null
        }
    }

    /**
     * It does not forward e to the wrapped handler and only puts that handler back.
     */
    private class ChainedExceptionHandler(private val handler: Thread.UncaughtExceptionHandler)
        : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            t.uncaughtExceptionHandler = handler
        }
    }

}
