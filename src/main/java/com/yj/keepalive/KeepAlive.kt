/*
 * Starts or stops a service that does nothing but stay started: enable true calls startService,
 * false calls stopService, and repeated starts reach the same running service.
 */
package com.yj.keepalive

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the process in the started-service state, so the system restarts it after a kill.
 */
object KeepAlive {
    fun start(context: Context, enable: Boolean) {
        val intent = Intent(context, KeepAliveService::class.java)
        if (enable) {
            context.startService(intent)
        } else {
            context.stopService(intent)
        }
    }
}

class KeepAliveService : Service() {
    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_STICKY asks the system to recreate the service after killing it, calling this again
     * with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
