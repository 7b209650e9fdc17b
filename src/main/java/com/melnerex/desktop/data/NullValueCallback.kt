/*
 * Turns a one-argument callback into a no-argument function that calls it with null.
 */
package com.melnerex.desktop.data

 class NullValueCallback(private val callBack: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        callBack.invoke(null)
    }
}
