/*
 * One-call connectivity check through ConnectivityManager.
 */
package com.melnerex.universal.utils

import android.content.Context
import android.net.ConnectivityManager

object Wifi {
    /**
     * 是否有可用的网络连接
     */
    @JvmStatic
    fun isConnectivity(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A null service and no active network both give false.
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
