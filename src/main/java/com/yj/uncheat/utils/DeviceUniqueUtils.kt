/*
 * Derives a device identifier from the user-installed apps: it lists installed packages, drops
 * itself and system apps, sorts them newest install first, joins each package name with its
 * install time, and hashes that text to lowercase hex MD5. Any exception gives an empty string,
 * and so does an empty package list, because toMD5 returns empty on empty input.
 */
package com.yj.uncheat.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.util.Log
import java.security.MessageDigest
import java.util.Collections
import java.util.Comparator

object DeviceUniqueUtils {
    internal fun getDeviceUniqueId(context: Context): String {
        return try {
            val pi = context
                .packageManager
                .getInstalledPackages(0)
            val packageInfos = arrayListOf<PackageInfo>()
            // 过滤自身APP和所有系统APP
            for (packageInfo in pi) {
                // The bitwise and isolates FLAG_SYSTEM, so any app with that bit set is left out,
                // along with this app itself.
                if (packageInfo.packageName != context.packageName && (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    packageInfos.add(packageInfo)
                }
            }
            // 按APP安装时间排序
            sortData(packageInfos)
            val sb = StringBuffer()
            packageInfos.forEach {
                sb.append(it.packageName)
                sb.append(it.firstInstallTime)
            }
            toMD5(sb.toString())
        } catch (e: Exception) {
            Log.e("uncheat", "Failed to get the device unique id")
            ""
        }
    }

    /**
     * 按安装时间倒序排列（最近安装的在前）
     *
     * @param list
     */
    private fun sortData(list: ArrayList<PackageInfo>) {
        // Newer install times come first: for times 200 and 100, comparing the 100 app with the
        // 200 app returns 1, so 200 sorts ahead. Equal times fall back to package name order,
        // which keeps the joined text, and so the hash, the same from run to run.
        Collections.sort(list, object : Comparator<PackageInfo> {
            override fun compare(lhs: PackageInfo, rhs: PackageInfo): Int {
                return if (lhs.firstInstallTime < rhs.firstInstallTime) {
                    1
                } else if (lhs.firstInstallTime > rhs.firstInstallTime) {
                    -1
                } else {
                    lhs.packageName.compareTo(rhs.packageName)
                }

            }
        })
    }

    fun toMD5(text: String): String {
        if (text.isEmpty()) return ""
        return try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8, so the digest is the same on every device for
            // the same text.
            val digest: ByteArray = instance.digest(text.toByteArray())
            val sb = StringBuilder()
            digest.forEach {
                // The mask turns the signed byte into 0 to 255; byte -1 becomes 255 and gives
                // "ff".
                val i: Int = it.toInt() and 0xff
                var hexString = Integer.toHexString(i)
                // Pads single hex digits: 10 gives "a", which becomes "0a", so each of the 16
                // bytes adds two characters and the result is 32 long.
                if (hexString.length == 1) {
                    hexString = "0${hexString}"
                }
                sb.append(hexString)
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
