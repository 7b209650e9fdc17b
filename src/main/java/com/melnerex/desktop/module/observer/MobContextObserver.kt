/*
 * Reports each resume and pause of a lifecycle owner to the analytics agent, using a Context
 * resolved from that owner.
 */
package com.melnerex.desktop.module.observer

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.umeng.analytics.MobclickAgent

class MobContextObserver:DefaultLifecycleObserver {
    /**
     * An activity is itself a Context, and either fragment type yields null when not attached. Any
     * other owner also gives null, so no analytics call is made.
     */
    private fun findContext(owner: LifecycleOwner) = when(owner) {
            is Context->owner
            is Fragment->owner.context
            is android.app.Fragment->owner.activity
            else->null
        }

    override fun onResume(owner: LifecycleOwner) {
        findContext(owner)?.run {
            MobclickAgent.onResume(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        findContext(owner)?.run {
            MobclickAgent.onPause(this)
        }
    }
}
