package com.melnerex.desktop.data.settings

import com.melnerex.universal.extentions.NoNullSp

/**
 * An empty string means no value has been stored yet.
 */
private val deviceNoPref = NoNullSp({ "device_no" }, String::class.java, "")
var DEVICE_NO by deviceNoPref

private val myOaidPref = NoNullSp({ "my_oaid" }, String::class.java, "")
var MY_OAID by myOaidPref
