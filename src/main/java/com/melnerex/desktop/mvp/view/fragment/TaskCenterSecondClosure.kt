/*
 * An AspectJ around-closure that casts its state to a TaskCenterFragment and a join point, then
 * runs TaskCenterFragment.aroundSecond.
 */
package com.melnerex.desktop.mvp.view.fragment

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TaskCenterSecondClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        val state = state
        TaskCenterFragment.aroundSecond(state[0] as TaskCenterFragment, state[1] as JoinPoint)
        return null
    }
}
