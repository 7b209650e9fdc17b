/*
 * Wraps a plain lambda as a LiveData Observer, forwarding each changed value.
 */
package com.melnerex.desktop.mvp.view.activity

import androidx.lifecycle.Observer

class ObserverAdapter(private val callback: (Any?) -> Unit) : Observer<Any> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
