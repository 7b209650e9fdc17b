/*
 * Resumes an intercepted share click by handing the saved listener, clicked View and JoinPoint to
 * ShareClickListener's handleShareClick.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// AspectJ around-advice closure that forwards to the share click handler
class TodayTaskShareClickClosure(closureState : Array<Any?>) : AroundClosure(closureState){
    override fun run(args : Array<Any?>?) : Any?{
        var state : Array<Any?> = state
        // State slots 0 to 2 must hold listener, View and JoinPoint in that order; run ignores its
        // args and always returns null.
        TodayTaskAdapter.ShareClickListener.`handleShareClick`(
            state[0] as TodayTaskAdapter.ShareClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
