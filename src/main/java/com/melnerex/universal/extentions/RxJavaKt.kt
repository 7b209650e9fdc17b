/*
 * Extension functions that put RxJava Observable and Flowable chains on the IO or main scheduler,
 * wrap single values as streams, and subscribe with preset callbacks. The Observable subscribe
 * helpers first apply iOToMain, so their callbacks run on the Android main thread. The Flowable
 * subscribe helpers do not change threads. Most error handlers print the stack trace and pass the
 * throwable to mock inside runCatching, so a failure in mock is dropped.
 */
package com.melnerex.universal.extentions

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.melnerex.universal.aspect.annotations.PushError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 数据加载 IO线程发送主线程接收的数据加载IO线程防止堵塞的方式
 */
@Keep
@PushError
fun <T> Observable<T>.iOToMain(): Observable<T> {
    // subscribeOn moves the upstream work to IO wherever it sits in the chain, while observeOn
    // only affects what comes after it, so the values reach the subscriber on the main thread.
    return this.subscribeIO().observeMain()
}

@Keep
@PushError
fun <T> Flowable<T>.iOToMain(): Flowable<T> {
    // Same chain as the Observable version, written inline because no Flowable subscribeIO is
    // defined here.
    return this.subscribeOn(Schedulers.io())
        .observeOn(
            AndroidSchedulers.mainThread()
        )
}

/**
 * 在IO线程中接收，如果不使用，将会在subscribe中对应的线程
 */
@Keep
@PushError
fun <T> Observable<T>.observeIO(): Observable<T> {
    // Only operators and subscribers placed after this call run on IO; earlier steps stay on their
    // own thread.
    return this.observeOn(Schedulers.io())
}

@Keep
@PushError
fun <T> Flowable<T>.observeIO(): Flowable<T> {
    return this.observeOn(Schedulers.io())
}

/**
 * 在MainThread中接收，如果不使用，将会在subscribe中对应的线程
 */

@Keep
@PushError
fun <T> Observable<T>.observeMain(): Observable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

@Keep
@PushError
fun <T> Flowable<T>.observeMain(): Flowable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

/**
 * 在IO中subscribe， 如果不调用subscribeIO()，将在创建线程中发送
 */
@Keep
@PushError
fun <T> Observable<T>.subscribeIO(): Observable<T> {
    // If subscribeOn is applied more than once, the one closest to the source decides the thread.
    return this.subscribeOn(Schedulers.io())
}


/**
 * 在MainThread中subscribe
 */
@Keep
@PushError
fun <T> Observable<T>.subscribeMain(): Observable<T> {
    return this.subscribeOn(AndroidSchedulers.mainThread())
}

@Keep
@PushError
fun <T> Flowable<T>.subscribeMain(): Flowable<T> {
    return this.subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * 直接subscribe，不需要出来接收或者报错
 */
@SuppressLint("CheckResult")
@Keep
fun <T> Observable<T>.doNothing(): Disposable {
    // runCatching catches anything thrown by mock, so the error handler itself never throws.
    return this.iOToMain().subscribe({}, {
        it.printStackTrace()
        runCatching {
            mock(it)
        }
    })
}


/**
 * 主线程中订阅获取数据执行接收回调，并对Throwable执行处理
 * @T 是任何类型，不需要做非空校验
 * @callback 回调作为处理
 * @return Disposable 可以用于在viewModel中添加到CompositeDisposable中
 */
@SuppressLint("CheckResult")
@Keep
fun <T> Observable<T>.doOnCallback(callback: (T) -> Unit): Disposable {
    // If callback throws, RxJava disposes the subscription and sends that exception to the error
    // handler below.
    return this.iOToMain().subscribe({
        callback(it)
    }, {
        runCatching {
            mock(it)
        }
        it.printStackTrace()
    })
}

/**
 * 主线程中订阅获取数据执行接收回调，忽略Throwable
 * @T 是任何类型，不需要做非空校验
 * @callback 回调作为处理
 * @return Disposable 可以用于在viewModel中添加到CompositeDisposable中
 */
@SuppressLint("CheckResult")
@Keep
fun <T> Observable<T>.doOnCallbackIgnoreError(callback: (T) -> Unit): Disposable {
    // The empty error handler keeps RxJava from raising OnErrorNotImplementedException, so errors
    // are dropped without any trace.
    return this.iOToMain().subscribe({
        callback(it)
    }, {
    })
}
/**
 * 主线程中订阅获取数据执行接收回调，并对Throwable执行处理
 * @T 是任何类型，不需要做非空校验
 * @callback 回调作为处理
 */
@SuppressLint("CheckResult")
@Keep
fun <T> Observable<T>.doOnCallbackWithComplete(callback: (T) -> Unit, completeCallback: ()->Unit) {
    this.iOToMain().subscribe({
        callback(it)
    }, {
        runCatching {
            mock(it)
        }
        it.printStackTrace()
    }, completeCallback)
}

/**
 * 将数据变成Observable
 * @T 非空
 */
@Keep
fun <T : Any> T.toObservable(): Observable<T> {
    // Observable.just rejects null, which is why T is bounded by Any.
    return Observable.just(this)
}
/**
 * 将数据变成Flowable
 * @T 非空
 */
@Keep
fun <T : Any> T.toFlowable(): Flowable<T> {
    return Flowable.just(this)
}

/**
 * 直接subscribe，不需要出来接收或者报错
 */
@SuppressLint("CheckResult")
@Keep
fun <T> Flowable<T>.doNothing() {
    // Unlike the Observable version, no scheduler is applied, so emission happens on whatever
    // thread the chain already uses.
    this.subscribe({}, {
        it.printStackTrace()
        runCatching {
            mock(it)
        }
    })
}


/**
 * 订阅获取数据执行接收回调，并对Throwable执行处理
 * @T 是任何类型，不需要做非空校验
 * @callback 回调作为处理
 * @return Disposable 可以用于在viewModel中添加到CompositeDisposable中
 */
@SuppressLint("CheckResult")
@Keep
fun <T> Flowable<T>.doOnCallback(callback: (T) -> Unit): Disposable {
    return this.subscribe({
        callback(it)
    }, {
        it.printStackTrace()
        runCatching { mock(it) }
    })
}


/**
 * 订阅获取数据执行接收回调，并对Throwable执行处理
 * @T 是任何类型，不需要做非空校验
 * @callback 回调作为处理
 */
@SuppressLint("CheckResult")
@Keep
fun <T> Flowable<T>.doOnCallbackWithComplete(callback: (T) -> Unit, completeCallback: ()->Unit) {
    this.subscribe({
        callback(it)
    }, {
        runCatching {
            mock(it)
        }
        it.printStackTrace()
    }, completeCallback)
}
