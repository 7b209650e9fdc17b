/*
 * Both forms pass the string to Md5Util.md5Hex.
 */
package com.melnerex.universal.extentions

import app.cache.Md5Util

/**
 * MD5(十六进制小写)
 */
fun setMD5(s: String): String = Md5Util.md5Hex(s)

/**
 * The extension and the top-level function would clash as setMD5(String) on the JVM, so the
 * extension is renamed.
 */
@JvmName("setMD5Of")
fun String.setMD5(): String = setMD5(this)
