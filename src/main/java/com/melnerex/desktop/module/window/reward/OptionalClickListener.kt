/*
 * Forwards clicks to the given listener, or, with no listener, hides the clicked view instead.
 */
package com.melnerex.desktop.module.window.reward

import android.view.View

internal class OptionalClickListener(
    private val listener: ((View) -> Unit)?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (listener == null) {
            v?.visibility = View.GONE
            return
        }
        listener.invoke(v!!)
    }
}
