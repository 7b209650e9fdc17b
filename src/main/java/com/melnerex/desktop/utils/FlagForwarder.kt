/*
 * Wraps a three-Boolean callback and passes first, second and third to it unchanged and in the
 * same order.
 */
package com.melnerex.desktop.utils

/**
 * 将三个标志原样转发给 [callback]
 */
internal class FlagForwarder(val callback: (Boolean, Boolean, Boolean) -> Unit) : (Boolean, Boolean, Boolean) -> Unit {

    override fun invoke(first: Boolean, second: Boolean, third: Boolean) = callback.invoke(first, second, third)

}
