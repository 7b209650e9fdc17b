/*
 * Wraps a no-argument action so it can be passed as a function value.
 */
package com.melnerex.desktop.data

internal class SuccessThunk(
    private val success: () -> Unit
) : () -> Unit {
    override fun invoke() {
        success()
    }
}
