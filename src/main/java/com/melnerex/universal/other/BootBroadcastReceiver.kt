/*
 * Receives broadcasts and singles out the system boot-completed action, leaving other intents
 * without effect.
 */
package com.melnerex.universal.other

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent


class BootBroadcastReceiver:BroadcastReceiver(){
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        // A null action compares unequal here, so such intents are skipped.
        if (intent.action.equals(Intent.ACTION_BOOT_COMPLETED)) {

            /**
             * 这个地方可以把代码写上
             */

        }
    }

}
