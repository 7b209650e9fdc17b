/*
 * Function object that navigates with ARouter to the scratch ticket activity route.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.alibaba.android.arouter.launcher.ARouter

internal object ScratchTicketOpener : () -> Unit {

    override fun invoke() {
        ARouter.getInstance().build("/view/activity/scratch_ticket").navigation()
    }
}
