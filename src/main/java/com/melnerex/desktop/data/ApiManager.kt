/*
 * Sets up the shared ApiConfig of the collies API client and exposes its service.
 * configureApiManager turns on encryption, sets the host, and installs three hooks: a factory that
 * builds a BaseReq from app and device details plus the current time, a response hook that toasts
 * failed messages, and a network check. apiService reads api.apiService on every access rather
 * than holding its own copy.
 */
package com.melnerex.desktop.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.melnerex.apiclient.apis.collies.ApiConfig
import com.melnerex.apiclient.apis.collies.models.base.BaseReq
import com.melnerex.apiclient.apis.collies.service.APIService
import com.melnerex.apiclient.apis.collies.service.api
import com.melnerex.desktop.R
import com.melnerex.desktop.data.settings.ServerUrls
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.ApplicationInfoGetter
import com.melnerex.universal.utils.NetUtils
import java.text.SimpleDateFormat
import java.util.Date

object ApiManager {
    /**
     * instance returns the object itself, so ApiManager.instance and ApiManager are the same
     * reference.
     */
    val instance get() = this

    @SuppressLint("SimpleDateFormat")
    fun configureApiManager(context: Context) : Boolean {
        ApiConfig.instance.isEncrypt = true
        ApiConfig.instance.apiHost = ServerUrls.collieUrl
        // The factory is stored as a lambda, so the timestamp, version code and unique id are read
        // each time it is invoked, not once here. The package key uses the passed context; the
        // other values use the application context.
        ApiConfig.instance.createBaseReq = {
            BaseReq(
                context.getString(R.string.app_package_key),
                ApplicationInfoGetter.getMetaData("UMENG_CHANNEL_EN_NAME"),
                AppUtils.getVersionCode(ActivityStackManager.getApplicationContext()),
                AppUtils.getUniqueId(ActivityStackManager.getApplicationContext()),
                Build.VERSION.RELEASE.toString(),
                Build.MODEL.toString(),
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
                "",
                null,
            )
        }
        // Only a failed response with a non-empty message shows a toast; successes and empty
        // messages pass silently.
        ApiConfig.instance.responseBodyInterceptor = {  baseRsp ->
            if (!baseRsp.isSuccess && baseRsp.msg.isNotEmpty()) {
                toast(baseRsp.msg)
            }
        }
        ApiConfig.instance.checkNetWork = { NetUtils.isNetworkAvailable() }
        // Returns true unconditionally; no step here reports failure.
        return true
    }

    fun getApiService(): APIService = apiService

    /**
     * The JVM name avoids a clash between this property's default getter, getApiService(), and the
     * function above.
     */
    @get:JvmName("apiService")
    val apiService:APIService get() = api.apiService
}
