/*
 * Opens the bind route with action type 2 and the saved Alipay real name and account;
 * UserManager.withdrawSetting must be loaded first or the !! throws.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.data.UserManager

object BindAlipayNavigator: ()->Unit {
    override fun invoke() {
        ARouter
            .getInstance()
            .build("/view/activity/bind_alipay")
            .withInt("action_type", 2)
            .withString("alipay_real_name", UserManager.withdrawSetting!!.aliPayRealName)
            .withString("alipay_account", UserManager.withdrawSetting!!.aliPayAccount)
            .navigation()
    }
}
