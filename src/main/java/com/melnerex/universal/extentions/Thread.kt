/*
 * Gives Android code coroutine helpers that move work between the main thread and the IO
 * dispatcher. Top-level launch and async helpers default to one shared GlobalScope-based scope,
 * which carries the name "background" and the logging handler. The extension variants use the
 * receiver scope instead. The suspend helpers switch context and resume the caller in its own
 * context, while runOnBackground is fire-and-forget from the main thread. The lazy variants build
 * jobs that stay idle until started.
 */
package com.melnerex.universal.extentions

import android.os.Looper
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

// region background threaded
val LoggingExceptionHandler: LoggingHandler by lazy { LoggingHandler() }
/**
 * Built on GlobalScope, so jobs started here have no parent and outlive any lifecycle; the
 * dispatcher still comes from each launch call.
 */
val DEFAULT_COROUTINE_SCOPE: CoroutineScope by lazy {
    GlobalScope + CoroutineName("background") + LoggingExceptionHandler
}
/**
 * Every background helper reads this one value, so changing it moves all of them together.
 */
val DEFAULT_DISPATCHER: CoroutineDispatcher by lazy { Dispatchers.IO }

/**
 * A thread with no looper gets null from myLooper(), which differs from the main looper, so it
 * counts as background.
 */
fun isInBackgroundThread() = Looper.myLooper() != Looper.getMainLooper()

suspend fun suspendOnMain(runnable: Runnable) {
    // Runs inline when already on the main thread; otherwise it suspends until the runnable
    // finishes on Dispatchers.Main.
    if (isMainThread) runnable.run()
    else withContext(Dispatchers.Main) { runnable.run() }
}

suspend fun suspendOnBackground(runnable: Runnable) {
    withContext(DEFAULT_DISPATCHER) { runnable.run() }
}

/**
 * Returns the block's result once it completes on DEFAULT_DISPATCHER.
 */
suspend fun <T> suspendOnBackground(block: suspend CoroutineScope.() -> T) =
    withContext(DEFAULT_DISPATCHER, block)

suspend fun <T> suspendOnMain(block: suspend CoroutineScope.() -> T) =
    withContext(Dispatchers.Main, block)

fun runOnBackground(runnable: Runnable) {
    // On the main thread this returns at once and the runnable runs later in the default scope; on
    // any other thread it runs synchronously before returning.
    if (!isInBackgroundThread()) launchBackground {
        // behave similar to Handler.post(Runnable)
        runnable.run()
    } else runnable.run()
}

fun runOnBackground(runnable: () -> Unit) = runOnBackground(Runnable { runnable.invoke() })

fun launchBackground(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> Unit,
) = scope.launch(DEFAULT_DISPATCHER, block = block)

fun CoroutineScope.launchOnBackground(block: suspend CoroutineScope.() -> Unit) =
    launch(DEFAULT_DISPATCHER, block = block)

fun <T> asyncBackground(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> T,
) = scope.async(DEFAULT_DISPATCHER, block = block)


fun <T> CoroutineScope.asyncOnBackground(block: suspend CoroutineScope.() -> T) =
    async(DEFAULT_DISPATCHER, block = block)

/**
 * With CoroutineStart.LAZY the returned Job runs nothing until start() or join() is called; a job
 * that is never started never runs its block.
 */
fun launchBackgroundLazy(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> Unit,
) = scope.launch(DEFAULT_DISPATCHER, start = CoroutineStart.LAZY, block = block)

fun CoroutineScope.launchOnBackgroundLazy(block: suspend CoroutineScope.() -> Unit) =
    launch(DEFAULT_DISPATCHER, start = CoroutineStart.LAZY, block = block)

/**
 * The Deferred starts on its first start() or await().
 */
fun <T> asyncBackgroundLazy(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> T,
) = scope.async(DEFAULT_DISPATCHER, start = CoroutineStart.LAZY, block = block)

fun <T> CoroutineScope.asyncOnBackgroundLazy(block: suspend CoroutineScope.() -> T) =
    async(DEFAULT_DISPATCHER, start = CoroutineStart.LAZY, block = block)

/**
 * Dispatchers.Main dispatches the block, so it is queued rather than run inline, even when called
 * from the main thread.
 */
fun launchMain(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> Unit,
) = scope.launch(Dispatchers.Main, block = block)

/**
 * Takes the receiver's Job as parent, so cancelling that scope cancels this coroutine, unlike the
 * default scope.
 */
fun CoroutineScope.launchOnMain(block: suspend CoroutineScope.() -> Unit) =
    launch(Dispatchers.Main, block = block)

fun <T> asyncMain(scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE, block: suspend CoroutineScope.() -> T) =
    scope.async(Dispatchers.Main, block = block)

fun <T> CoroutineScope.asyncOnMain(block: suspend CoroutineScope.() -> T) =
    async(Dispatchers.Main, block = block)

fun launchMainLazy(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> Unit,
) = scope.launch(Dispatchers.Main, start = CoroutineStart.LAZY, block = block)

fun CoroutineScope.launchOnMainLazy(block: suspend CoroutineScope.() -> Unit) =
    launch(Dispatchers.Main, start = CoroutineStart.LAZY, block = block)

fun <T> asyncMainLazy(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> T,
) = scope.async(Dispatchers.Main, start = CoroutineStart.LAZY, block = block)

fun <T> CoroutineScope.asyncOnMainLazy(block: suspend CoroutineScope.() -> T) =
    async(Dispatchers.Main, start = CoroutineStart.LAZY, block = block)
