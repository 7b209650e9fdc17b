/*
 * AspectJ around-closure that resumes an intercepted click by passing the captured aspect, view
 * and join point to LoginDialogClick.confirmWelcomeAndCancel.
 */
package com.melnerex.desktop.utils

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ViewAspectClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<out Any>): Any? {
        val state = state
        LoginDialogClick.confirmWelcomeAndCancel(state[0] as LoginDialogClick, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
