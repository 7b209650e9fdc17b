/*
 * Reporting hooks: mock and mockThrowable are replaceable lambdas whose defaults only log that no
 * implementation is set. The mock(msg) and mock(error) wrappers pass the application context to
 * them and catch and print anything a hook throws, so reporting never throws to its callers.
 */
package com.melnerex.universal.extentions

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.melnerex.universal.manager.ActivityStackManager

/**
 * Reassigning this var changes what every mock(msg) call does, including calls from String.mock().
 */
var mock: (Context, String) -> Unit = { _: Context, _: String -> Log.e("Mock", "mockEvent 没有实现") }

var mockThrowable: (Context, Throwable) -> Unit = { _: Context, _: Throwable -> Log.e("Mock", "mockThrowableEvent 没有实现")}

@Keep
fun mock(msg: String) {
    try {
        Log.d("mock", "enter event $msg")
        mock(ActivityStackManager.getApplicationContext(), msg)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

@Keep
fun mock(error: Throwable) {
    try {
        error.printStackTrace()
        // mock(Throwable) routes here, which LoggingHandler uses for non-cancellation coroutine
        // failures.
        mockThrowable(ActivityStackManager.getApplicationContext(), error)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

@Keep
@JvmName("mockEvent")
fun String.mock() = mock(this)
