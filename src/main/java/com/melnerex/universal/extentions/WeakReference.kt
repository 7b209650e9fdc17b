package com.melnerex.universal.extentions

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

fun <T> weakRef(value: T) = WeakReference(value)
/**
 * The initializer runs immediately, not lazily.
 */
fun <T : Any?> weakRef(initializer: () -> T) = weakRef(initializer())

// Resumes with the referent, or fails with CancellationException once it has been collected
suspend operator fun <T> WeakReference<T>.invoke(): T = suspendCoroutine { continuation ->
    val value = get()
    // The referent is read once; a collected value resumes the caller with CancellationException
    // instead of null.
    if (value != null) continuation.resume(value)
    else continuation.resumeWithException(CancellationException())
}
