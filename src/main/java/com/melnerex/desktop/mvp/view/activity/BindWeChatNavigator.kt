/*
 * Opens the same bind route with action type 4 and only the saved WeChat real name;
 * withdrawSetting must be non-null or the !! throws.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.data.UserManager

object BindWeChatNavigator: ()->Unit {
    override fun invoke() {
        ARouter
            .getInstance()
            .build("/view/activity/bind_alipay")
            .withInt("action_type", 4)
            .withString("alipay_real_name", UserManager.withdrawSetting!!.weChatRealName)
            .navigation()
    }
}
