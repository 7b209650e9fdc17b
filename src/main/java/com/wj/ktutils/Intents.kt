/*
 * Builds an explicit intent for activity T, lets ActivityStackManager's fillIntent put the pairs
 * into it, and starts it from any Context.
 */
package com.wj.ktutils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melnerex.universal.manager.ActivityStackManager

/**
 * Starts activity T with each pair put into the intent as an extra.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    // A non-Activity context has no task to start the activity in, so NEW_TASK is required; from
    // an Activity the new screen joins its task.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    with(ActivityStackManager) { intent.fillIntent(*params) }
    startActivity(intent)
}
