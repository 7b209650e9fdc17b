/*
 * Reads the IMEI of each SIM slot on every call to setCTelephoneInfo and keeps the values in a
 * lazily created singleton; both stay null until the first call.
 */
package com.melnerex.universal.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * 双卡手机两个卡槽的IMEI，读不到(无权限或无此卡槽)时为null
 */
class CTelephoneInfo private constructor() {

    var imeiSIM1: String? = null
        private set
    var imeiSIM2: String? = null
        private set

    @SuppressLint("MissingPermission", "HardwareIds")
    fun setCTelephoneInfo(context: Context) {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return
        // From API 26, getImei reads the given slot; older systems only offer deviceId, used for
        // slot 0. Any exception, such as a missing phone permission, yields null for that slot.
        fun imei(slot: Int): String? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.getImei(slot)
            else if (slot == 0) manager.deviceId else null
        } catch (e: Exception) {
            null
        }
        imeiSIM1 = imei(0)
        imeiSIM2 = imei(1)
    }

    companion object {
        private val single by lazy { CTelephoneInfo() }

        @JvmStatic
        fun getInstance(): CTelephoneInfo = single
    }
}
