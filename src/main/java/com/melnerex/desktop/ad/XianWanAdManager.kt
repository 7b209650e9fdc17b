/*
 * Opens the XianWan ad task page for the current user. The app id and secret are read lazily from
 * the global settings and passed to XWAdSdk.init behind a one-shot flag. openAdPage resolves a
 * user id, logging in through WechatLogin if needed, and jumpToAdPage then builds the page config
 * and jumps to the ad page.
 */
package com.melnerex.desktop.ad

import com.xianwan.sdklibrary.helper.XWADPage
import com.xianwan.sdklibrary.helper.XWADPageConfig
import com.xianwan.sdklibrary.helper.XWAdSdk
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.manager.ActivityStackManager

object XianWanAdManager {
    /**
     * Each value is read on first access and then kept, so later changes to the setting are not
     * seen. The !! throws if the global setting isn't loaded by then.
     */
    val duoYouAppId by lazy { UserManager.instance.getAppGlobalSetting()!!.SDKSetting.duoYouAppId }
    val duoYouAppSecret by lazy { UserManager.instance.getAppGlobalSetting()!!.SDKSetting.duoYouAppSecret }

    val xianWanAppId by lazy { UserManager.instance.getAppGlobalSetting()!!.SDKSetting.xianWanAppId }
    val xianWanAppSecret by lazy { UserManager.instance.getAppGlobalSetting()!!.SDKSetting.xianWanAppSecret }

    private var sdkInitialized = false

    /**
     * 初始化闲玩SDK
     */
    fun initSdk() {
        if (sdkInitialized) return  // 如果已初始化，直接返回
        sdkInitialized = true  // 设置为已初始化状态
        
        val app = ActivityStackManager.getApplication()
        
        // 初始化闲玩SDK
        if (xianWanAppId.isNullOrEmpty() || xianWanAppSecret.isNullOrEmpty()) return
        XWAdSdk.init(app, xianWanAppId, xianWanAppSecret)
        XWAdSdk.showLOG(false)
    }
    
    /**
     * 初始化闲玩SDK（使用独立的初始化标记，只执行一次）
     */
    fun initSdkOnce() {
        // The same flag as initSdk, so XWAdSdk.init runs once whichever of the two comes first.
        if (sdkInitialized) return  // 如果已初始化，直接返回
        sdkInitialized = true  // 设置标记，确保只执行一次
        
        val app = ActivityStackManager.getApplication()
        
        // 初始化闲玩SDK
        if (xianWanAppId.isNullOrEmpty() || xianWanAppSecret.isNullOrEmpty()) return
        XWAdSdk.init(app, xianWanAppId, xianWanAppSecret)
        XWAdSdk.showLOG(false)
    }
    
    private var sdkInitializedOnce = false  // 标记是否已执行过初始化

    /**
     * 打开闲玩广告页面
     */
    fun openAdPage() {
        val userId = UserManager.instance.getUserId()
        // An id of 0 means no logged-in user, so the login callback supplies the id instead.
        if (userId != 0L) {
            jumpToAdPage(userId)
        } else {
            WechatLogin.login { id ->
                jumpToAdPage(id)
            }
        }
    }

    private fun jumpToAdPage(userId: Long) {
        // The user id is passed as a string. The OAID comes from AppUtils' unique id for the
        // application context.
        val xianWanPageConfig = XWADPageConfig.Builder(userId.toString())
            .pageType(0)
            .setHomeListUrl("https://h5.17xianwan.com/try/try_list_plus?")
            .actionBarTitle("游戏赚")
            .actionBarBgColor("#ffffff")
            .actionBarBackImageRes(R.drawable.back_icon)
            .actionBarTitleColor("#FF5200")
            .setNoBottomTab(true)
            .setShowFloatMenu(true)
            // 传入 OAID
            .msaOAID(
                AppUtils.instance.getUniqueId(
                    ActivityStackManager.getApplicationContext()
                )
            )
            .build()

        XWADPage.jumpToAD(xianWanPageConfig)
    }


}
