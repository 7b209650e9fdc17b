/*
 * Callback that receives a possibly null MotionEvent and answers with a Boolean.
 */
package com.melnerex.universal.webview

import android.view.MotionEvent

interface TouchEventListener {
    fun onTouchEvent(ev: MotionEvent?): Boolean
}
