/*
 * Adapts a one-argument callback into a no-argument function that always passes null.
 */
package com.melnerex.desktop.data

class EmptyNullCallback(private val callBack: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        callBack(null)
    }
}
