/*
 * AspectJ around-closure that resumes an intercepted click by passing the captured aspect, view
 * and join point to TimeRewardWatchClick.watchVideoAndCancel.
 */
package com.melnerex.desktop.utils

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickAspectClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<out Any>): Any? {
        val state = state
        TimeRewardWatchClick.watchVideoAndCancel(state[0] as TimeRewardWatchClick, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
