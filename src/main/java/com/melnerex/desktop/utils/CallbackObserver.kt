/*
 * Wraps a lambda as a lifecycle Observer, passing it each changed value.
 */
package com.melnerex.desktop.utils

import androidx.lifecycle.Observer

class CallbackObserver (private val callback: (Any?) -> Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The callback's return value is discarded.
        callback.invoke(value)
    }

}
