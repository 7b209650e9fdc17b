/*
 * Adapts a lambda into a LiveData Observer by passing each changed value to it.
 */
package com.melnerex.desktop.module.window.reward

import androidx.lifecycle.Observer

class ShortVideoRewardControlObserver(
    private val action: (Any?)->Unit
) :Observer<Any?> {
    override fun onChanged(t: Any?) {
        action(t)
    }
}
