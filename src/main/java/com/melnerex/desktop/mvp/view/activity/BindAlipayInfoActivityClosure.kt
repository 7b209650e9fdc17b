/*
 * Wraps one intercepted call as an AspectJ AroundClosure: run ignores its args, takes the activity
 * and JoinPoint from state slots 0 and 1, and calls validateAndSubmit_aroundBody0.
 */
package com.melnerex.desktop.mvp.view.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BindAlipayInfoActivityClosure(values: Array<Any?>) : AroundClosure(values) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        val `ajc$this` = state[0] as BindAlipayInfoActivity
        val  `ajc$tjp_0` = state[1] as JoinPoint
        BindAlipayInfoActivity.validateAndSubmit_aroundBody0(`ajc$this`, `ajc$tjp_0`)
        return null
    }
}
