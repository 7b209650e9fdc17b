/*
 * Function object that passes a key to mock, then navigates with ARouter to the invited-to-earn
 * activity route.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.universal.extentions.mock

internal object InviteEarnOpener : () -> Unit {

    override fun invoke() {
        mock("mine_invited_to_earn")
        ARouter.getInstance().build("/view/activity/invited_to_earn").navigation()
    }
}
