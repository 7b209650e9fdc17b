/*
 * Holds AspectJ around-advice state and, when run, passes its three stored slots to
 * CopyShareClickListener.performCopyShare.
 */
package com.melnerex.desktop.utils

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * AspectJ 环绕切面闭包
 */
open class AspectClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        CopyShareClickListener.performCopyShare(
            this.state[0] as CopyShareClickListener,
            this.state[1] as View,
            this.state[2] as JoinPoint
        )
        // The return value is always null.
        return null
    }
}
