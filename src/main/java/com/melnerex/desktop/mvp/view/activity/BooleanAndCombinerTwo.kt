/*
 * BiFunction that ANDs two Booleans, so any false input gives false.
 */
package com.melnerex.desktop.mvp.view.activity

import io.reactivex.functions.BiFunction

object BooleanAndCombinerTwo: BiFunction<Boolean, Boolean, Boolean>{
    override fun apply(t1: Boolean, t2: Boolean): Boolean {
        return t1 && t2;
    }
}
