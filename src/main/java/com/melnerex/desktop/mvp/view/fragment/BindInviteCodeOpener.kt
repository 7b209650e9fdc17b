/*
 * Function object that passes a key to mock, then navigates with ARouter to the
 * binding-invitation-code activity route.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.universal.extentions.mock

internal object BindInviteCodeOpener : () -> Unit {

    override fun invoke() {
        mock("mine_binding_invitation_code")
        ARouter.getInstance().build("/view/activity/binding_invitation_code").navigation()
    }
}
