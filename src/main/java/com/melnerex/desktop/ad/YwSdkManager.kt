/*
 * Initializes YwSDK lazily and opens its web page. After the first setup, runWhenInitialized runs
 * its callback at once. Before that, it obtains a user id, calls YwSDK.init, marks the state as
 * initialized and only then runs the callback.
 */
package com.melnerex.desktop.ad

import android.content.Context
import com.component.dly.xzzq_ywsdk.YwSDK
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.manager.ActivityStackManager

object YwSdkManager {

    /**
     * 初始化状态
     */
    private var initialized = false

    /**
     * 打开网页
     */
    fun openWebPage() {
        // 初始化
        runWhenInitialized {
            // The page opens only if the SDK reports itself initialized, and it needs a non-null
            // top activity.
            if (YwSDK.checkInit()) {
                // 获取位于顶层的Activity
                val topActivity = ActivityStackManager.getTopActivity()
                // 打开网页
                YwSDK_WebActivity.open(topActivity!!)
            }
        }
    }

    /**
     * 初始化完成后执行
     */
    fun runWhenInitialized(callback: () -> Unit) {
        // 如果初始化完成，直接执行
        if (initialized) {
            // 执行初始化完成后的回调
            return callback()
        }
        // 获取用户Id
        fetchAppIdThen { userId ->
            // 初始化SDK
            YwSDK.init(ActivityStackManager.getApplication(), getString(R.string.yu_wan_app_secret), getString(R.string.yu_wan_app_id), userId.toString(), AppUtils.instance.getOaid(ActivityStackManager.getApplication() as Context))
            // 初始化完成
            initialized = true
            // 执行初始化完成后的回调
            callback()
        }
    }

    /**
     * 获取用户Id
     */
    private fun fetchAppIdThen(callback: (Long) -> Unit) {
        // 读取用户Id
        val userId = UserManager.instance.getUserId()
        // 用户Id不为0时直接使用
        if (userId != 0L) {
            // A stored user id of 0 counts as missing, and the id that WechatLogin.login delivers
            // is used for YwSDK.init instead.
            callback(userId)
        } else {
            // 否则异步获取
            WechatLogin.login {
                callback(it) // 执行回调
            }
        }
    }

}
