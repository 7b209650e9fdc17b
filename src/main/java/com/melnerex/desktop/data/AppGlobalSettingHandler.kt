/*
 * Stores a fetched global setting on the shared UserManager, then signs in and reports through
 * callback whether the whole chain succeeded.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.AppGlobalSettingDTO
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

/**
 * 保存全局配置后再登录，结果通过 callback 返回
 */
private class AppGlobalSettingHandler(val callback: (Boolean) -> Unit) : (BaseRsp<AppGlobalSettingDTO>) -> Unit {
    override fun invoke(it: BaseRsp<AppGlobalSettingDTO>) {
        if (it.isSuccess && it.busParam != null) {
            // Stored before signIn is started; the later null check reads this same field.
            UserManager.instance.appGlobalSetting = it.busParam
            // Reports true only when sign-in succeeds and the setting is still set.
            UserManager.instance.signIn(true) { _ ->
                if (UserManager.instance.appGlobalSetting != null) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }
        } else {
            // A failed response or a missing payload skips sign-in entirely.
            callback.invoke(false)
        }
    }
}
