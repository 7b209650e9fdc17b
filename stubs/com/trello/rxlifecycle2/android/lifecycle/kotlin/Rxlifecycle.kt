// Stand-in for RxLifecycle2's rxlifecycle-android-lifecycle-kotlin (its Observable extensions): the
// served AAR names the pre-AndroidX lifecycle types in its Kotlin metadata, which the build's renaming
// does not reach, so Kotlin callers cannot use it. These bind a stream to an AndroidX LifecycleOwner
// through the served Java AndroidLifecycle provider.
package com.trello.rxlifecycle2.android.lifecycle.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import io.reactivex.Observable

/** Ends the stream at the event opposite to the owner's current state (created → destroyed …). */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T> =
    compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle<T>())

/** Ends the stream when the owner reaches the given event. */
fun <T> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<T>(event))
