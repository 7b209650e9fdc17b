/*
 * Starts the Moku task SDK for the current user. launchMokuGame resolves a user id, logging in
 * through WechatLogin when none is stored. startMokuSdk then sets up the SDKs in order and opens
 * the Moku main screen.
 */
package com.melnerex.desktop.ad

import android.app.Activity
import android.os.Build
import com.fendasz.moku.planet.helper.MokuHelper
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.manager.ActivityStackManager

object MokuGameLauncher {
    /**
     * Flipped on the first call, so MobSDK.init runs at most once per process, while the
     * MokuHelper setup repeats on every launch.
     */
    private var mokuInitialized = false

    fun initMokuSdk() {
        if (mokuInitialized) return
        mokuInitialized = true
        val app = ActivityStackManager.getApplicationContext()
        com.mob.MobSDK.init(app)
    }

    fun launchMokuGame(activity: Activity) {
        mock("moku_detail")
        val userId = UserManager.instance.getUserId()
        // A stored id of 0 means no logged-in user, so the login callback supplies the id instead.
        if (userId == 0L) {
            WechatLogin.login { id ->
                startMokuSdk(activity, id)
            }
        } else {
            startMokuSdk(activity, userId)
        }
    }

    private fun startMokuSdk(activity: Activity, userId: Long) {
        initMokuSdk()
        MokuHelper.initSdk(activity)
        // The OAID is passed only on API 28 and above; older devices start the SDK without it.
        if (Build.VERSION.SDK_INT >= 28) {
            MokuHelper.initOaid(
                AppUtils.instance.getUniqueId(
                    ActivityStackManager.getApplicationContext()
                )
            )
        }
        MokuHelper.startSdk(
            activity,
            userId.toString(),
            getString(R.string.moku_app_id),
            getString(R.string.moku_app_secret)
        )
        MokuHelper.startMokuMainActivity(activity)
    }
}
