/*
 * Bridges an AspectJ around-advice to NewsClickListener.handleClick: run casts the stored state to
 * listener, view and join point in that order, ignores args and returns null.
 */
package com.melnerex.desktop.module.item

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickTraceClosure(argv: Array<Any?>) : AroundClosure(argv) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        NewsClickListener.handleClick(
            state[0] as NewsClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
