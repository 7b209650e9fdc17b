/*
 * Behaves like FlagCallbackAdapter: each three-Boolean call runs callback once and ignores the
 * flag values.
 */
package com.melnerex.desktop.utils

/**
 * 忽略三个标志，直接调用 [callback]
 */
internal class FlagCallbackAdapterAlt(val callback: () -> Unit) : (Boolean, Boolean, Boolean) -> Unit {

    override fun invoke(first: Boolean, second: Boolean, third: Boolean) = callback.invoke()

}
