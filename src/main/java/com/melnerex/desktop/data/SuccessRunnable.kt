/*
 * Wraps a no-argument callback so that invoking this object simply runs it.
 */
package com.melnerex.desktop.data

class SuccessRunnable(private val success: () -> Unit) : () -> Unit {
    override fun invoke() {
        success()
    }
}
