/*
 * An AspectJ around-closure that casts its state to a MineFragment and a join point, then runs
 * MineFragment.performSignIn with them.
 */
package com.melnerex.desktop.mvp.view.fragment

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MineAspectClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        val state = state
        MineFragment.performSignIn(state[0] as MineFragment, state[1] as JoinPoint)
        return null
    }
}
