/*
 * Shows at most one toast at a time through a shared file-level reference: each non-null message
 * cancels the previous toast before showing a new one, built by the custom maker if one is set.
 */
package com.melnerex.universal.extentions

import android.content.Context
import android.widget.Toast
import com.melnerex.universal.manager.ActivityStackManager

/**
 * Last shown toast, kept so later calls and cancelToast can cancel it.
 */
private var toast: Toast? = null
private var toastMaker: ((context: Context, text: CharSequence, duration: Int) -> Toast)? = null
fun toast(sequence:CharSequence?,duration: Int = Toast.LENGTH_SHORT) = runOnUiThread {
    try {
        if (sequence != null) {
            toast?.cancel()
            // A custom maker takes precedence over the default Toast
            val newToast = toastMaker?.invoke(ActivityStackManager.getApplicationContext(), sequence, duration)
                ?: Toast.makeText(ActivityStackManager.getApplicationContext(),sequence,duration)
            toast = newToast
            newToast.show()
        }
    }catch (w: Throwable){
        // Failures while building or showing are printed, never thrown.
        w.printStackTrace()
    }
}
/**
 * Replaces any earlier maker and applies to every later toast call.
 */
fun setToastMaker(maker: (context: Context, text: CharSequence, duration: Int) -> Toast){
    toastMaker = maker
}
fun cancelToast(){
    runOnUiThread { toast?.cancel() }
}

/**
 * A null receiver shows nothing.
 */
@JvmName("toastText")
fun CharSequence?.toast(duration: Int = Toast.LENGTH_SHORT) = toast(this, duration)

/**
 * 功能尚在开发中的提示
 */
fun Context.showDevelopmentWarning() {
    toast("该功能正在开发中，敬请期待")
}
