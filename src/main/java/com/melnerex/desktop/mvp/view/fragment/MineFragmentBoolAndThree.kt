/*
 * Logical AND of two Booleans, usable where RxJava expects a BiFunction.
 */
package com.melnerex.desktop.mvp.view.fragment

import io.reactivex.functions.BiFunction

internal object MineFragmentBoolAndThree : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(t1: Boolean, t2: Boolean): Boolean = t1 && t2
}
