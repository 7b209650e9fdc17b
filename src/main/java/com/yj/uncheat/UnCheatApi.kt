/*
 * Runs local device checks with no network access: checkIsRoot looks at the build tags and a fixed
 * list of su paths, and getEnvironmentRiskScore adds one point per failed check, with root counted
 * as one of them.
 */
package com.yj.uncheat

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import com.yj.uncheat.utils.FilterUtils
import java.io.File

/**
 * Device checks used before login and withdrawal.
 */
object UnCheatApi {
    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su"
    )

    /**
     * True when a su binary or Superuser app is present, or the system is signed with test keys.
     */
    fun checkIsRoot(): Boolean {
        // TAGS can be null, and then this check is skipped.
        if (Build.TAGS?.contains("test-keys") == true) return true
        return suPaths.any { File(it).exists() }
    }

    /**
     * One point for each sign of an emulator or a faked device: emulator build values, emulator
     * hardware, no light sensor, a device id on the risk list, root.
     */
    fun getEnvironmentRiskScore(context: Context): Int {
        // Seven checks give a score from 0 to 7; a device with ranchu hardware and no light sensor
        // that passes every other check scores 2.
        var score = 0
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("unknown")) score++
        if (Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")) score++
        if (Build.MANUFACTURER.contains("Genymotion") || Build.PRODUCT.contains("sdk")) score++
        if (Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.HARDWARE.contains("vbox")) score++
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        if (sensors?.getDefaultSensor(Sensor.TYPE_LIGHT) == null) score++
        if (FilterUtils.isRiskDeviceId(context)) score++
        if (checkIsRoot()) score++
        return score
    }
}
