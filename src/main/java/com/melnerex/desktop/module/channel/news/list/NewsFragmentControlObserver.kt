/*
 * Forwards each LiveData value, possibly null, unchanged to the given callback.
 */
package com.melnerex.desktop.module.channel.news.list

import androidx.lifecycle.Observer

internal class NewsFragmentControlObserver(
    private val callback: (options: Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        callback(t)
    }
}
