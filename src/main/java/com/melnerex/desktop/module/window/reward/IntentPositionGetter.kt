/*
 * Supplies the activity intent's "position" extra as an Int, or -1 when absent.
 */
package com.melnerex.desktop.module.window.reward

import androidx.fragment.app.FragmentActivity

class IntentPositionGetter(
    private val activity: FragmentActivity
) : () -> Int {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("position", -1)
    }
}
