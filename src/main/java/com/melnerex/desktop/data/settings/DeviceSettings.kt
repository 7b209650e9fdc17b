/*
 * Keeps deviceNo and myOaid in NoNullSp delegates under fixed keys, both defaulting to an empty
 * string.
 */
package com.melnerex.desktop.data.settings

import com.melnerex.universal.extentions.NoNullSp

object DeviceSettings {
    private val deviceNoPref = NoNullSp({ "device_no" }, String::class.java, "")
    var deviceNo by deviceNoPref

    private val myOaidPref = NoNullSp({ "my_oaid" }, String::class.java, "")
    var myOaid by myOaidPref
}
