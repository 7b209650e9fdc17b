/*
 * Heuristic device checks. checkDeviceState matches well-known emulator values in Build properties
 * and, when asked, looks for QEMU files. checkIsValidSIM reports whether the telephony service
 * sees a ready SIM card. Both are stateless.
 */
package com.melnerex.universal.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.io.File

/**
 * 模拟器与SIM卡检测
 */
object AntiEmulator {

    /**
     * Tested with File.exists only when checkFiles is true; any single path present counts.
     */
    private val qemuFiles = arrayOf("/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/qemu_pipe")

    /**
     * 是否运行在模拟器上
     * @param checkFiles 为true时还检查模拟器特有的文件
     */
    @JvmStatic
    fun checkDeviceState(context: Context, checkFiles: Boolean): Boolean {
        // One match among these Build fields is enough.
        val buildLooksEmulated = Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                Build.PRODUCT == "google_sdk" || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
        // The Build checks short-circuit, so the files are only probed when no Build value
        // matched.
        return buildLooksEmulated || (checkFiles && qemuFiles.any { File(it).exists() })
    }

    /**
     * 是否有可用的SIM卡
     */
    @JvmStatic
    fun checkIsValidSIM(context: Context): Boolean {
        // Without a telephony service, as on a device with no phone radio, the result is false.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        // Any state other than SIM_STATE_READY, such as absent or locked, counts as no usable
        // card.
        return manager.simState == TelephonyManager.SIM_STATE_READY
    }
}
