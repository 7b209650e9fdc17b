/*
 * An AspectJ around-closure that unpacks its state as listener, clicked view and join point, then
 * runs InvitationFragment's scroll-to-bottom handler and returns null.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class InvitationClickClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        val state = state
        InvitationFragment.ScrollToBottomClickListener.scrollToBottom(
            state[0] as InvitationFragment.ScrollToBottomClickListener,
            state[1] as View, state[2] as JoinPoint
        )
        return null
    }
}
