/*
 * Moves work off the main thread. The main thread is recognised by comparing the current Looper
 * with the main Looper. From there, runOnBackground hands the work to launchOnScope, which starts
 * a coroutine on Dispatchers.IO in backgroundScope; on any other thread the work runs inline.
 */
package app.cache

import android.os.Looper
import com.melnerex.apiclient.infrastructure.LoggingHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Thread helpers: a shared background coroutine scope and runOnBackground.
 */
object ThreadUtil {

    /** LoggingHandler added to the background coroutine scope's context. */
    val loggingHandler: LoggingHandler by lazy { LoggingHandler() }

    /**
     * Lazily built once; adds a coroutine name and the logging handler to every job launched here.
     */
    val backgroundScope: CoroutineScope by lazy {
        // GlobalScope adds no Job, so coroutines launched here have no parent and are cancelled
        // only through their own Job.
        GlobalScope + CoroutineName("background") + loggingHandler
    }

    val mainDispatcher: CoroutineDispatcher by lazy { Dispatchers.Main }

    /**
     * Dispatchers.IO given to launch overrides any dispatcher in the scope, so the block always
     * runs on the IO pool.
     */
    fun launchOnScope(
        scope: CoroutineScope = backgroundScope,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(Dispatchers.IO) { block() }

    /**
     * A thread with no Looper gets null here and so counts as background.
     */
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    fun isBackgroundThread(): Boolean = !isMainThread()

    fun runOnBackground(runnable: Runnable) {
        // On the main thread the work is launched as a coroutine and returns immediately;
        // elsewhere it runs synchronously on the caller's thread.
        if (!isBackgroundThread()) {
            launchOnScope { runnable.run() }
        } else {
            runnable.run()
        }
    }

    fun runOnBackground(block: () -> Unit) {
        runOnBackground(Runnable(block))
    }
}

fun isMainThread(): Boolean = ThreadUtil.isMainThread()
