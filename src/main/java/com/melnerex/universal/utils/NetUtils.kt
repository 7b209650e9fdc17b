/*
 * Network check that uses the application context, so callers need not pass one.
 */
package com.melnerex.universal.utils

import com.melnerex.universal.manager.ActivityStackManager

object NetUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = Wifi.isConnectivity(ActivityStackManager.getApplicationContext())
}
