/*
 * Replays an intercepted click for WithdrawActivity.WithdrawClickListener: run ignores args and
 * reads the listener, the clicked View and the JoinPoint from state slots 0 to 2, in that order.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class WithdrawClickClosure(values: Array<Any?>) : AroundClosure(values) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        val `ajc$this` = state[0] as WithdrawActivity.WithdrawClickListener
        val view = state[1] as View
        val  `ajc$tjp_0` = state[2] as JoinPoint
        WithdrawActivity.WithdrawClickListener.doClick_aroundBody0(`ajc$this`, view, `ajc$tjp_0`)
        // Any result of the body is dropped.
        return null
    }
}
