/*
 * Reads values from the app's own manifest meta-data. Each call looks up the application info
 * again through the context held by ActivityStackManager, so nothing is cached.
 */
package com.melnerex.universal.utils

import android.content.pm.PackageManager
import com.melnerex.universal.manager.ActivityStackManager

object ApplicationInfoGetter {

    /**
     * 获取manifest中的配置的渠道标识
     */
    fun getUmengChannel() =
        ActivityStackManager.getApplicationContext().packageManager.getApplicationInfo(
            ActivityStackManager.getApplicationContext()
                .packageName, PackageManager.GET_META_DATA
        ).metaData.getInt("UMENG_CHANNEL")


    /**
     * Returns the string stored under key, or an empty string when the key is absent.
     */
    fun getMetaData(key: String): String =
        ActivityStackManager.getApplicationContext().packageManager.getApplicationInfo(
            ActivityStackManager.getApplicationContext()
                .packageName, PackageManager.GET_META_DATA
        ).metaData.getString(key, "")


}
