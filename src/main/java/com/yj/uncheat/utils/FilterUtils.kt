/*
 * Risk check on the device id: always returns false, whatever the context.
 */
package com.yj.uncheat.utils

import android.content.Context

object FilterUtils {
    internal fun isRiskDeviceId(context: Context): Boolean {
        return false
    }
}
