/*
 * Handles uncaught coroutine exceptions by printing each one and passing any that is not a
 * cancellation to mock. When this runs off the main thread, it then installs a one-shot
 * uncaught-exception handler on the current thread. That handler absorbs the next exception
 * reaching the thread and restores whatever handler was set before, or none.
 */
package com.melnerex.universal.extentions

import androidx.annotation.Keep
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

@Keep
class LoggingHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * When called, it clears the thread's handler and ignores the exception, so later exceptions
     * reach the thread group's default handling.
     */
    private object ResettingHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            t.uncaughtExceptionHandler = null
        }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        //Thread错误日志收集
        if (exception is CancellationException) {
            // Cancellation exceptions are totally normal events
        } else {
            mock(exception)
        }
        with(Thread.currentThread()) {
            // isMainThread here is the top-level property comparing the current looper with the
            // main looper.
            if (!isMainThread) {
                // Swallow the next uncaught exception on this thread, then put the previous handler back
                val removed = uncaughtExceptionHandler
                // With no earlier handler, ResettingHandler absorbs one exception and leaves none
                // set.
                uncaughtExceptionHandler = if (removed == null) {
                    ResettingHandler
                } else {
                    Thread.UncaughtExceptionHandler { t, _ ->
                        t.uncaughtExceptionHandler = removed
                    }
                }
            }
        }
    }

}
