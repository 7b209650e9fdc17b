/*
 * Callback object that starts UserManager.watchVideoSignIn and ignores whatever its result lambda
 * receives.
 */
package com.melnerex.desktop.utils

import com.melnerex.desktop.data.UserManager

/**
 * 签到，不处理返回结果
 */
internal object SignInAction : () -> Unit {

    override fun invoke() {
        UserManager.watchVideoSignIn { }
    }

}
