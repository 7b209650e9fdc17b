/*
 * Builds the common request envelope sent with API calls. Each call fills it fresh from the
 * package resource string, the app version code, the current auth token in UserManager, the
 * channel, the device model, the OS release, a device id and the current time.
 */
package com.melnerex.desktop.data

import android.content.Context
import android.os.Build

import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.desktop.R
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.ApplicationInfoGetter

import java.text.SimpleDateFormat
import java.util.Date

internal class BaseRequestFactory(
    private val context: Context
) : () -> BaseReq<Any> {
    override fun invoke(): BaseReq<Any> {
        val pkg = context.getString(R.string.app_package_key)
        val versionCode = AppUtils.instance.getVersionCode(ActivityStackManager.getApplicationContext())
        // The token is read from the shared UserManager on every call, so each envelope carries
        // whichever session token is current at that moment.
        val token = UserManager.instance.authToken!!
        val channel = ApplicationInfoGetter.getUmengChannel()
        val model = Build.MODEL.toString()
        val deviceId = AppUtils.instance.getUniqueId(ActivityStackManager.getApplicationContext())
        val release = Build.VERSION.RELEASE.toString()
        // A new formatter is built per call, and hours are in 24-hour form, so 3:05:09 PM gives a
        // time part of 15:05:09.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val curDate = format.format(Date())
        return BaseReq(pkg, versionCode, deviceNo = deviceId, deviceOsVer = release, deviceBrand = model, channel = channel, reqTime = curDate, authToken = token)
    }
}
