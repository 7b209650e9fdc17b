/*
 * Function object that navigates with ARouter to the lucky wheel activity route.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.alibaba.android.arouter.launcher.ARouter

internal object LuckyWheelOpener : () -> Unit {

    override fun invoke() {
        ARouter.getInstance().build("/view/activity/lucky_wheel").navigation()
    }
}
