/*
 * Resumes an intercepted item click by passing the stored listener, clicked View and JoinPoint to
 * ItemClickListener's dispatchItemClick.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// AspectJ around-advice closure that forwards to the item click handler
class TodayMoreTaskClickClosure(closureState : Array<Any?>) : AroundClosure(closureState){
    override fun run(args : Array<Any?>?) : Any?{
        var state : Array<Any?> = state
        // State slots 0, 1 and 2 must hold the listener, View and JoinPoint in that order; run
        // ignores its args and returns null.
        TodayMoreTaskAdapter.ItemClickListener.`dispatchItemClick`(
            state[0] as TodayMoreTaskAdapter.ItemClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
