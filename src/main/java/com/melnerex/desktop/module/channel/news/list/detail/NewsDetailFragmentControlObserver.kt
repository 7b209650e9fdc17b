/*
 * Turns a lambda into an Observer whose onChanged forwards each new value, which may be null, to
 * the handler and discards what it returns.
 */
package com.melnerex.desktop.module.channel.news.list.detail

import androidx.lifecycle.Observer

internal class NewsDetailFragmentControlObserver(private val handler:(Any?)->Any):Observer<Any> {
    override fun onChanged(connectState: Any?) {
        handler(connectState)
    }
}
