/*
 * Ties callbacks, one-shot posts and coroutines to a LifecycleOwner. Callbacks and posts each use
 * a fresh MutableLiveData observed with the owner, so the target code runs on the main thread only
 * while the owner is active. The coroutine launchers start a job in the given scope and pass it
 * through onDestroy. That registers a lifecycle observer which cancels the job when the owner is
 * destroyed. The Any-receiver overloads send LifecycleOwners down these paths and send every other
 * receiver to mainHandler.
 */
package com.melnerex.universal.extentions

import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melnerex.universal.aspect.annotations.PushError
import com.melnerex.universal.bus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@PushError
@Keep
fun <T> LifecycleOwner.createCallback(callback: (T) -> Unit): (T) -> Unit {
    // Each call creates its own LiveData, so every returned callback is a separate channel.
    val liveData = MutableLiveData<T?>()
    val observer = Observer<T?> { data ->
        data?.let {
            callback(it)
        }
    }
    // LiveData.observe must be called on the main thread, so registration is deferred to the UI
    // thread.
    runOnUiThread {
        liveData.observe(this, observer)
    }
    // The returned function can be called from any thread. postValue hands the value to the main
    // thread, and several posts made before it runs collapse to the last value.
    return {
        liveData.postValue(it)
    }
}

@PushError
@Keep
fun LifecycleOwner.createCallbackNoParams(callback: () -> Unit): () -> Unit {
    val liveData = MutableLiveData<Boolean?>()
    val observer = Observer<Boolean?> { data ->
        data?.let {
            callback()
        }
    }
    runOnUiThread {
        liveData.observe(this, observer)
    }
    return {
        // The true value only marks that a call happened. Each postValue is a new LiveData
        // version, so repeating the same value still fires the callback.
        liveData.postValue(true)
    }
}

@PushError
@Keep
fun <T> LifecycleOwner.createCallbackNullable(callback: (T?) -> Unit): (T?) -> Unit {
    val liveData = MutableLiveData<T?>()
    // Unlike createCallback, null values reach the callback.
    val observer = Observer<T?> { data ->
        callback(data)
    }
    runOnUiThread {
        liveData.observe(this, observer)
    }
    return {
        liveData.postValue(it)
    }
}

@PushError
@Keep
fun <T : Job> T.onDestroy(owner: LifecycleOwner): T {
    val job = this
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // This cancels only this job, not the scope it was launched in.
            job.cancel()
        }
    }
    runOnUiThread {
        owner.lifecycle.addObserver(observer)
    }
    // Returning the receiver lets this be chained directly after launch or async.
    return this
}

@PushError
@Keep
fun LifecycleOwner.post(runnable: () -> Unit) {
    val liveData = MutableLiveData<Boolean?>()
    val observer = Observer<Boolean?> {
        it?.let {
            runnable()
        }
    }
    runOnUiThread {
        // The observer is registered before the value is posted in the same block, so the value
        // cannot arrive unobserved. The runnable runs once, when the owner is at least started.
        liveData.observe(this, observer)
        liveData.postValue(true)
    }
}

@PushError
@Keep
fun LifecycleOwner.postDelayed(time: Long, runnable: () -> Unit) {
    // This overload only swaps the argument order.
    postDelayed(runnable, time)
}

@PushError
@Keep
fun LifecycleOwner.postDelayed(runnable: () -> Unit, time: Long) {
    val liveData = MutableLiveData<Boolean?>()
    val observer = Observer<Boolean?> {
        if (it == true) {
            runnable()
        }
    }
    // The wait runs in a main-thread coroutine that is cancelled on destroy, so an owner destroyed
    // during the delay never posts. After the delay, the runnable still waits until the owner is
    // active.
    this.launchMain {
        liveData.observe(this@postDelayed, observer)
        delay(time)
        liveData.postValue(true)
    }
}

/**
 * 非LifecycleOwner的接收者：在主线程延时执行；接收者是LifecycleOwner时随其销毁取消
 */
@JvmName("anyPostDelayed")
fun Any.postDelayed(time: Long, runnable: () -> Unit) {
    // Once this is smart-cast to LifecycleOwner, the more specific LifecycleOwner extension is
    // chosen over this one.
    if (this is LifecycleOwner) postDelayed(time, runnable) else mainHandler.postDelayed(runnable, time)
}

@JvmName("postDelayedFor")
fun postDelayed(owner: Any, delayTime: Long, runnable: () -> Unit) = owner.postDelayed(delayTime, runnable)

@JvmName("anyPost")
fun Any.post(runnable: () -> Unit) {
    if (this is LifecycleOwner) post(runnable) else mainHandler.post(runnable)
}

@JvmName("postFor")
fun post(owner: Any, runnable: () -> Unit) = owner.post(runnable)

@PushError
@Keep
fun LifecycleOwner.registerLocalBroadcast(action: String, callback: () -> Unit) {
    // The callback ignores whatever payload the event carries.
    LiveEventBus.get().with(action).observe(this, Observer { callback() })
}

@PushError
@Keep
inline fun <reified T> LifecycleOwner.registerLocalBroadcast(action: String, noinline callback: (T?) -> Unit) {
    LiveEventBus.get().with(action, T::class.java).observe(this, Observer { callback(it) })
}

@PushError
@Keep
fun <T> LifecycleOwner.registerLocalBroadcast(
    action: String,
    type: Class<T>,
    callback: (T?) -> Unit
) {
    // This takes the class explicitly, for callers that cannot use the reified inline overload.
    LiveEventBus.get().with(action, type).observe(this, Observer { callback(it) })
}


fun LifecycleOwner.runOnBackground(runnable: Runnable) {
    // On a background thread, the runnable runs synchronously. Otherwise it is launched as a job
    // cancelled on destroy, and that Job is not returned.
    if (!isInBackgroundThread()) {
        launchBackground {
            runnable.run()
        }
    } else {
        runnable.run()
    }
}

fun LifecycleOwner.runOnBackground(runnable: () -> Unit) {
    runOnBackground(Runnable {
        runnable()
    })
}

fun LifecycleOwner.launchBackground(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Runs on DEFAULT_DISPATCHER; destroying the owner cancels only this job.
    return scope.launch(
        DEFAULT_DISPATCHER,
        block = block
    ).onDestroy(this)
}

fun <T> LifecycleOwner.asyncBackground(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> T?
): Deferred<T?> {
    return scope.async(
        DEFAULT_DISPATCHER,
        block = block
    ).onDestroy(this)
}

fun LifecycleOwner.launchBackgroundLazy(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // With LAZY, the block does not run until start, join or await is called. The destroy hook is
    // still registered immediately.
    return scope.launch(
        DEFAULT_DISPATCHER,
        CoroutineStart.LAZY,
        block
    ).onDestroy(this)
}

fun <T> LifecycleOwner.asyncBackgroundLazy(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> T?
): Deferred<T?> {
    return scope.async(
        DEFAULT_DISPATCHER,
        CoroutineStart.LAZY,
        block
    ).onDestroy(this)
}

fun LifecycleOwner.launchMain(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Dispatchers.Main runs the block on the main thread, so it may touch views but must not
    // block.
    return scope.launch(
        Dispatchers.Main,
        block = block
    ).onDestroy(this)
}

fun <T> LifecycleOwner.asyncMain(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> T?
): Deferred<T?> {
    return scope.async(
        Dispatchers.Main,
        block = block
    ).onDestroy(this)
}

fun LifecycleOwner.launchMainLazy(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return scope.launch(
        Dispatchers.Main,
        CoroutineStart.LAZY,
        block
    ).onDestroy(this)
}

fun <T> LifecycleOwner.asyncMainLazy(
    scope: CoroutineScope = DEFAULT_COROUTINE_SCOPE,
    block: suspend CoroutineScope.() -> T?
): Deferred<T?> {
    return scope.async(
        Dispatchers.Main,
        CoroutineStart.LAZY,
        block
    ).onDestroy(this)
}
