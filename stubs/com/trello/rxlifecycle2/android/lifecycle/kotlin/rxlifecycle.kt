// Stand-in for the Kotlin extensions of com.trello.rxlifecycle2:rxlifecycle-android-lifecycle-kotlin.
// The served AAR names android.arch.lifecycle in its Kotlin metadata, which the jetifier's renaming
// does not reach, so kotlinc cannot call it with AndroidX owners; these hand on to the served
// AndroidLifecycle provider.
package com.trello.rxlifecycle2.android.lifecycle.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import io.reactivex.Observable

/**
 * Only Observable gets these extensions here; the library also extends Flowable, Single, Maybe and
 * Completable.
 */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T> =
    compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle<T>())

fun <T> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<T>(event))
