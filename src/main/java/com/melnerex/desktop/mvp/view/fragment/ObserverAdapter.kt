/*
 * Adapts a lambda to a lifecycle Observer, passing each changed value through.
 */
package com.melnerex.desktop.mvp.view.fragment

import androidx.lifecycle.Observer

class ObserverAdapter<T>(
    private val block: (T?) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T?) {
        block(value)
    }
}
