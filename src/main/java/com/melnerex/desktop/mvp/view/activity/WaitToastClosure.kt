/*
 * Same pattern for showWaitToast_aroundBody0: the state array must hold the activity at index 0
 * and the JoinPoint at index 1, or the casts throw.
 */
package com.melnerex.desktop.mvp.view.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class WaitToastClosure(values: Array<Any?>) : AroundClosure(values) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        val `ajc$this` = state[0] as ScratchTicketDetailActivity
        val  `ajc$tjp_0` = state[1] as JoinPoint
        ScratchTicketDetailActivity.showWaitToast_aroundBody0(`ajc$this`, `ajc$tjp_0`)
        return null
    }
}
