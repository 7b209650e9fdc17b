/*
 * A Boolean callback that ignores its argument, for callers that need none.
 */
package com.melnerex.desktop.data

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
